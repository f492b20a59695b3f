/*
 * Abstract base for sectioned list adapters, adding a lookup of each section's object and a text
 * filter.
 */
package com.veldavo.mobile.kosova.ui.adapter;

import com.veldavo.mobile.sdk.adapter.SectionedBaseAdapter;

public abstract class SectionedListAdapter extends SectionedBaseAdapter {

	public abstract Object getSectionItem(int section);

	public abstract void setFilter(String filter);
}
