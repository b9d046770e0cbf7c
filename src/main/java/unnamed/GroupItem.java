package unnamed;

/**
 * One item of an ItemGroup.
 */
public class GroupItem {
}
