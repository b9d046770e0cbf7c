/*
 * Places a guideline in the solver's dependency graph by linking its start node to one edge of the
 * parent and to both ends of its own run. When orientation is 1 the horizontal runs are used,
 * otherwise the vertical ones. apply builds these links, and applyConstraints later resolves a
 * percentage position once the graph marks the node ready.
 */
package unnamed;

public final class GuidelineAnchor extends LayoutRun
{
    public GuidelineAnchor(final LayoutWidget widget) {
        super(widget);
    }

    @Override
    public final void apply() {
        final GuideWidget guide = (GuideWidget)this.widget;
        final int relativeBegin = guide.relativeBegin;
        final int relativeEnd = guide.relativeEnd;
        if (guide.orientation == 1) {
            // relativeBegin wins over relativeEnd, and -1 means unset. A begin offset counts from
            // the parent's start; an end offset is stored negated against the parent's end, so
            // relativeEnd 24 gives margin -24.
            if (relativeBegin != -1) {
                this.start.targets.add(this.widget.parent.horizontalRun.start);
                this.widget.parent.horizontalRun.start.dependencies.add(this.start);
                this.start.margin = relativeBegin;
            }
            else if (relativeEnd != -1) {
                this.start.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(this.start);
                this.start.margin = -relativeEnd;
            }
            else {
                final LayoutNode node = this.start;
                // With neither offset set, the node waits on the parent's end and is placed by
                // percentage in applyConstraints rather than by a margin.
                node.delegateToRun = true;
                node.targets.add(this.widget.parent.horizontalRun.end);
                this.widget.parent.horizontalRun.end.dependencies.add(this.start);
            }
            this.connectTo(this.widget.horizontalRun.start);
            this.connectTo(this.widget.horizontalRun.end);
            return;
        }
        // The vertical case mirrors the horizontal one, using the parent's vertical run.
        if (relativeBegin != -1) {
            this.start.targets.add(this.widget.parent.verticalRun.start);
            this.widget.parent.verticalRun.start.dependencies.add(this.start);
            this.start.margin = relativeBegin;
        }
        else if (relativeEnd != -1) {
            this.start.targets.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependencies.add(this.start);
            this.start.margin = -relativeEnd;
        }
        else {
            final LayoutNode node = this.start;
            node.delegateToRun = true;
            node.targets.add(this.widget.parent.verticalRun.end);
            this.widget.parent.verticalRun.end.dependencies.add(this.start);
        }
        this.connectTo(this.widget.verticalRun.start);
        this.connectTo(this.widget.verticalRun.end);
    }

    @Override
    public final void applyConstraints(final LayoutDependency dependency) {
        final LayoutNode node = this.start;
        // Runs only when the node is ready and not yet resolved. Target 0 is the parent node added
        // in apply; for example, a parent end of 400 with relativePercent 0.25 gives 400 × 0.25 +
        // 0.5 = 100.5, truncated to 100.
        if (node.readyToSolve && !node.resolved) {
            final LayoutNode reference = (LayoutNode)node.targets.get(0);
            final GuideWidget guide = (GuideWidget)this.widget;
            this.start.resolve((int)(reference.value * guide.relativePercent + 0.5f));
        }
    }

    /**
     * Links both ways: the referent becomes a dependency of the start node and the start node
     * becomes its target, so the widget's own run ends take their position from the guideline.
     */
    public final void connectTo(final LayoutNode referent) {
        this.start.dependencies.add(referent);
        referent.targets.add(this.start);
    }
}
