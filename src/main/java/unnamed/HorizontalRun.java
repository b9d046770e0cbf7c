package unnamed;

public final class HorizontalRun extends TaskNode {
	/**
	 * Shared scratch output for every instance; read it right after computeDimensions returns.
	 */
	public static final int[] solution = new int[2];

	/**
	 * Fits a width and height with the given ratio into the box between the four edges. Type -1
	 * tries width = height * ratio, then height = width / ratio; 0 keeps the height; 1 keeps the
	 * width and sets height = width * ratio.
	 */
	public static void computeDimensions(int[] solution,
									int startTopLeft, int endBottomRight, int startTaskEnd, int endTaskStart,
									float ratio, int dimensionType) {

		int widget_w = endBottomRight - startTopLeft;
		int widget_h = endTaskStart - startTaskEnd;

		// If neither candidate fits, solution keeps its previous values.
		if(dimensionType == -1) {
			// Adding 0.5 before the cast rounds half up for non-negative sizes. Box 200x100 with
			// ratio 2 gives 200x100; with ratio 3 it gives 200x67.
			int  match_h = (int) ((widget_h * ratio) + 0.5f);
			int  match_w = (int) ((widget_w / ratio) + 0.5f);

			if(match_h <= widget_w) {
				solution[0] = match_h;
				solution[1] = widget_h;
			}
			else if(match_w <= widget_h) {
				solution[0] = widget_w;
				solution[1] = match_w;
			}
		}
		else if(dimensionType == 0) {
			solution[1] = widget_h;
			solution[0] = (int) ((widget_h * ratio) + 0.5f);
		}
		else if(dimensionType == 1) {
			solution[1] = (int) ((widget_w * ratio) + 0.5f);
			solution[0] = widget_w;
		}
	}

	public HorizontalRun(ConstraintWidget widget) {
		super(widget);
	}

	/**
	 * Resolves what can be resolved of this run's start, end and width.
	 */
	@Override
	public final void resolve(Observer dependency) {
		// A run whose type ordinal is 3 is only centered between the left and right anchors.
		if (StringUtil.ordinalOf(this.runType) == 3) {
			ConstraintWidget widget = this.widget;
			updateCenter(widget.left, widget.right, 0);
			return;
		}
		// Only an unresolved width with behavior 3 is derived here.
		if (!dimension.resolved && this.dimensionBehavior == 3) {
			ConstraintWidget widget = this.widget;
			switch (widget.horizontalMatchDefault) {
			// Percent width waits for the parent width: 400 at 0.25 gives 100.
			case 2:
				ConstraintWidget p1 = widget.parent;
				if (p1 != null) {
					DimensionState p1dim = p1.horizontalRun.dimension;
					if (p1dim.resolved)
						dimension.resolve((int) (p1dim.value * widget.widthPercent + 0.5f));
				}
				break;
			case 3:
				if (widget.verticalMatchDefault == 0 || widget.verticalMatchDefault == 3) {
					TaskLink otherStart = widget.verticalRun.start;
					TaskLink otherEnd = widget.verticalRun.end;
					boolean hasLeft = widget.left.target != null;
					boolean hasTop = widget.top.target != null;
					boolean hasRight = widget.right.target != null;
					boolean hasBottom = widget.bottom.target != null;
					int ratioSide = widget.ratioSide;

					if (hasLeft && hasTop && hasRight && hasBottom) {

						float f_dim1 = widget.ratio;

						if (otherStart.resolved && otherEnd.resolved) {
							if (start.ready && end.ready) {
								HorizontalRun.computeDimensions(solution,
										start.targets.get(0).value + start.margin,
										end.targets.get(0).value - end.margin,
										otherStart.value + otherStart.margin,
										otherEnd.value - otherEnd.margin,
										f_dim1, ratioSide);
								dimension.resolve(solution[0]);
								widget.verticalRun.dimension.resolve(solution[1]);
							}
							// Returns even when the horizontal targets are not ready, leaving the
							// width for a later pass.
							return;
						}

						if (start.resolved && end.resolved) {
							if (!otherStart.ready || !otherEnd.ready) {
								return;
							}
							HorizontalRun.computeDimensions(solution,
									start.value + start.margin
									,
									end.value - end.margin
									,
									otherStart.targets.get(0).value + otherStart.margin
									,
									otherEnd.targets.get(0).value - otherEnd.margin
									, f_dim1, ratioSide);
							dimension.resolve(solution[0]);
							widget.verticalRun.dimension.resolve(solution[1]);
						}

						if (!start.ready || !end.ready || !otherStart.ready || !otherEnd.ready) {
							return;
						}
						HorizontalRun.computeDimensions(solution,
								start.targets.get(0).value + start.margin
								,
								end.targets.get(0).value - end.margin
								,
								otherStart.targets.get(0).value + otherStart.margin
								, otherEnd.targets.get(0).value - otherEnd.margin
								, f_dim1, ratioSide);
						dimension.resolve(solution[0]);
						widget.verticalRun.dimension.resolve(solution[1]);
					} else if (hasLeft && hasRight) {
						if (!start.ready || !end.ready)
							return;
						float ratio = widget.ratio;
						int availableSpace = end.targets.get(0).value - end.margin
								- start.targets.get(0).value - start.margin;
						// If clamping changes the height derived from the available width, the
						// width is recomputed from the clamped height to keep the ratio. Space 300
						// at ratio 0.5 gives height 150; if that is clamped to 100, the width
						// becomes 200.
						if (ratioSide == -1 || ratioSide == 0) {
							int horizontalDimension = clampDimension(availableSpace, 0);
							int rectHeight = (int) ((horizontalDimension * ratio) + 0.5f);
							int limitedHeight = clampDimension(rectHeight, 1);
							dimension.resolve(rectHeight != limitedHeight
									? (int) ((limitedHeight / ratio) + 0.5f) : horizontalDimension);
							widget.verticalRun.dimension.resolve(limitedHeight);
						} else if (ratioSide == 1) {
							int horizontalDimension = clampDimension(availableSpace, 0);
							int rectHeight = (int) ((horizontalDimension / ratio) + 0.5f);
							int limitedHeight = clampDimension(rectHeight, 1);
							dimension.resolve(rectHeight != limitedHeight
									? (int) ((limitedHeight * ratio) + 0.5f) : horizontalDimension);
							widget.verticalRun.dimension.resolve(limitedHeight);
						}
					} else if (hasTop && hasBottom) {
						if (!otherStart.ready || !otherEnd.ready)
							return;

						int r_x1 = otherStart.targets.get(0).value + otherStart.margin,
								r_x2 = otherEnd.targets.get(0).value - otherEnd.margin;
						int availableSpace = r_x2 - r_x1;
						float ratio = widget.ratio;
						if (ratioSide == 0) {
							int verticalDimension = clampDimension(availableSpace, 1);
							int rectWidth = (int) ((verticalDimension * ratio) + 0.5f);
							int limitedWidth = clampDimension(rectWidth, 0);
							int rectHeight = rectWidth != limitedWidth
									? (int) ((limitedWidth / ratio) + 0.5f) : verticalDimension;
							dimension.resolve(limitedWidth);
							widget.verticalRun.dimension.resolve(rectHeight);
						} else if (ratioSide == -1 || ratioSide == 1) {
							int verticalDimension = clampDimension(availableSpace, 1);
							int rectWidth = (int) ((verticalDimension / ratio) + 0.5f);
							int limitedWidth = clampDimension(rectWidth, 0);
							int rectHeight = rectWidth != limitedWidth
									? (int) ((limitedWidth * ratio) + 0.5f) : verticalDimension;
							dimension.resolve(limitedWidth);
							widget.verticalRun.dimension.resolve(rectHeight);
						}
					}
				} else {
					// Width follows the already known height through the ratio.
					int ratioSide = widget.ratioSide;
					int size;
					if (ratioSide == -1 || ratioSide == 1) {
						size = (int) (widget.verticalRun.dimension.value * widget.ratio + 0.5f);
					} else if (ratioSide == 0) {
						size = (int) (widget.verticalRun.dimension.value / widget.ratio + 0.5f);
					} else {
						// Any other ratio side resolves the width to 0.
						size = 0;
					}
					dimension.resolve(size);
				}
				break;
			}
		}

		// Positioning needs both anchor targets to be ready.
		if(start.ready && end.ready) {
			if(!start.resolved || !end.resolved || !dimension.resolved) {
				if(!dimension.resolved && dimensionBehavior == 3) {
					ConstraintWidget w1 = widget;
					// Default match mode outside a chain takes the whole span between the anchors.
					if (w1.horizontalMatchDefault == 0 && !w1.inHorizontalChain()) {
						TaskLink targetFrom = start.targets.get(0);
						TaskLink targetTo = end.targets.get(0);
						int from = targetFrom.value + start.margin;
						int to = targetTo.value + end.margin;
						start.resolve(from);
						end.resolve(to);
						dimension.resolve(to - from);
						return;
					}
				}

				if(!dimension.resolved && this.dimensionBehavior == 3 && this.matchMode == 1
						&& start.targets.size() > 0 && end.targets.size() > 0) {
					TaskLink targetFrom = start.targets.get(0);
					TaskLink targetTo = end.targets.get(0);
					int from = targetFrom.value + start.margin;
					int to = targetTo.value + end.margin;
					// The wrap size is capped by the span and raised to minWidth, then capped by
					// maxWidth when that is positive. Span 300, wrap 120, min 150 and max 0 give
					// 150.
					int desiredDimension = Math.min(to - from, this.dimension.wrapValue);
					ConstraintWidget w1 = widget;
					int maxFromRule = w1.maxWidth;
					int max = Math.max(w1.minWidth, desiredDimension);
					if(maxFromRule > 0) {
						max = Math.min(maxFromRule, max);
					}
					dimension.resolve(max);
				}

				if(dimension.resolved) {
					TaskLink targetFrom = start.targets.get(0);
					TaskLink targetTo = end.targets.get(0);
					int from = targetFrom.value + start.margin;
					int to = targetTo.value + end.margin;
					float bias = widget.horizontalBias;
					// With both sides on one target, margins are ignored and the run is centered.
					if(targetFrom == targetTo) {
						from = targetFrom.value;
						to = targetTo.value;
						bias = 0.5f;
					}
					// The bias spreads the free space: from 0, to 300, width 100 and bias 0.3 give
					// start 60 and end 160.
					start.resolve((int) (from + 0.5f + (to - from - dimension.value) * bias));
					end.resolve(start.value + dimension.value);
				}
			}
		}
	}

	@Override
	public final void updateFromTarget() {
		// The widget's x is written only once the start is resolved.
		if (start.resolved) {
			widget.x = start.value;
		}
	}

	@Override
	public final void reset() {
		group = null;
		start.clear();
		end.clear();
		dimension.clear();
		resolved = false;
	}

	@Override
	public final boolean isSatisfied() {
		// Satisfied unless behavior is 3 with a match default other than 0.
		return dimensionBehavior != 3 || widget.horizontalMatchDefault == 0;
	}

	/**
	 * Unlike reset, keeps the group and explicitly drops the resolved flags of start, end and
	 * dimension.
	 */
	public final void clearResolution() {
		resolved = false;
		start.clear();
		start.resolved = false;
		end.clear();
		end.resolved = false;
		dimension.resolved = false;
	}

	@Override
	public final String toString() {
		return "HorizontalRun " + widget.debugName;
	}
}
