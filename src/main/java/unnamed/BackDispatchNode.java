/*
 * Walks a tree of fragments to switch their back callbacks on or off. A node whose kind is not 0
 * fans out to the BackDispatchNode list of its BackNodeFragment owner. A kind 0 node is a leaf
 * that acts on a PaneFragment's backCallback. handleBackEvent refreshes each pane's back state and
 * enables its callback only when the pane container can handle back, while disableRecursively
 * switches off every leaf it reaches.
 */
package unnamed;

import java.util.Iterator;

public final class
BackDispatchNode implements ValidatorHolder {

    public final AppFragment owner;
    // 0: a single pane fragment, other: forwards to the owner's child nodes
    public final byte kind;


    /**
     * The owner's runtime type must match kind: kind 0 needs a PaneFragment and any other value
     * needs a BackNodeFragment, or the casts in both walks throw ClassCastException.
     */
    public BackDispatchNode(AppFragment owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }


    public final void disableRecursively() {
        AppFragment owner = this.owner;

        switch (kind) {
            default: {
                BackNodeFragment parent = (BackNodeFragment) owner;

                // Children are visited in the iteration order of backNodes, and an empty list does
                // nothing.
                Iterator iterator = parent.backNodes.iterator();
                while (iterator.hasNext()) {
                    ((BackDispatchNode) iterator.next()).disableRecursively();
                }

            } break;
            case 0: {
                PaneFragment paneFragment = (PaneFragment) owner;
                // Leaves are switched off directly, and no back state is re-read on this path.
                paneFragment.backCallback.setEnabled(false);
            }
        }
    }

    public final void handleBackEvent(BackEventInfo backEvent) {
        AppFragment owner = this.owner;
        switch (kind) {
            default: {
                BackNodeFragment parent = (BackNodeFragment) owner;

                // Every child receives the same event object, unchanged.
                Iterator iterator = parent.backNodes.iterator();
                while (iterator.hasNext()) {
                    BackDispatchNode node = (BackDispatchNode) iterator.next();

                    node.handleBackEvent(backEvent);
                }

            } break;
            case 0: {
                PaneFragment paneFragment = (PaneFragment) owner;
                // A leaf never reads the incoming event. The pane first refreshes its own state
                // from getBackState, and then its callback is enabled exactly when the pane
                // container reports it can handle back.
                paneFragment.updateBackState(paneFragment.getBackState());
                paneFragment.backCallback.setEnabled(paneFragment.getPaneContainer().canHandleBack());
            }
        }
    }

    /** A complete selection: handled like a back event passed down the tree. */
    @Override
    public final void onValid(Object selection) {
        handleBackEvent((BackEventInfo) selection);
    }

    /** An incomplete selection: everything below is disabled. */
    @Override
    public final void onInvalid() {
        disableRecursively();
    }
}
