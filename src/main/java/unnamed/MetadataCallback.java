package unnamed;

/** Receiver of loaded emoji metadata (library shell). */
public class MetadataCallback {
}
