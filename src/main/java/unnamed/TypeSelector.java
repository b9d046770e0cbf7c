package unnamed;

/**
 * Target of ClickActionListener kind 9: a view tagged with R.id.selection_type picks that type.
 */
public interface TypeSelector {
    /**
     * type is a boxed Integer, so null can be passed.
     */
    void selectType(Integer type);
}
