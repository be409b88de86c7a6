/*
 * Stand-in for ChipsLayoutManager's layouter.criteria.IFinishingCriteria
 * (com.beloo.widget.chipslayoutmanager), a library no registry serves. It holds only what the
 * copies of the finishing criteria in package unnamed implement.
 */
package com.beloo.widget.chipslayoutmanager.layouter.criteria;

import com.beloo.widget.chipslayoutmanager.layouter.AbstractLayouter;

/**
 * Decides when a layouter has laid out enough views.
 */
public interface IFinishingCriteria {

    boolean isFinishedLayouting(AbstractLayouter layouter);
}
