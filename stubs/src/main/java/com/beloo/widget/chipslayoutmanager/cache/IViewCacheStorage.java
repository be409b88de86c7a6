/*
 * Stand-in for ChipsLayoutManager's cache.IViewCacheStorage (com.beloo.widget.chipslayoutmanager),
 * a library no registry serves. It holds only what the copy of the cache row breaker in package
 * unnamed calls.
 */
package com.beloo.widget.chipslayoutmanager.cache;

/**
 * Remembers where rows ended in an earlier layout, so a relayout breaks rows at the same places.
 */
public interface IViewCacheStorage {

    boolean isPositionEndsRow(int position);
}
