/*
 * Wraps a BaseAdapter and inserts header rows before given positions of it. Every list position is
 * translated either to a Section or to a position in the wrapped adapter. setSections fixes where
 * each header lands, and sectionAt and basePosition then do the lookup for every adapter call.
 * Headers take one extra view type, the last one, which isItemViewTypePinned reports so a
 * PinnedSectionListView can pin them.
 */
package it.sh.wellness.ui.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Puts section header rows into a list: a section starts before the given position of the
 * wrapped adapter.
 */
public class SimpleSectionedListAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

	public static class Section {
		int firstPosition;
		/**
		 * Position of the header in the combined list, filled in by setSections.
		 */
		int sectionedPosition;
		CharSequence title;

		public Section(int firstPosition, CharSequence title) {
			this.firstPosition = firstPosition;
			this.title = title;
		}
	}

	private final BaseAdapter baseAdapter;
	private final LayoutInflater inflater;
	private final int sectionResourceId, textResourceId;
	private Section[] sections = new Section[0];

	public SimpleSectionedListAdapter(Context context, BaseAdapter baseAdapter, int sectionResourceId, int textResourceId) {
		this.baseAdapter = baseAdapter;
		this.inflater = LayoutInflater.from(context);
		this.sectionResourceId = sectionResourceId;
		this.textResourceId = textResourceId;
		// Forwards the wrapped adapter's data changes so the list redraws with the headers still
		// in place.
		baseAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				notifyDataSetChanged();
			}

			@Override
			public void onInvalidated() {
				notifyDataSetInvalidated();
			}
		});
	}

	public void setSections(Section[] sections) {
		// Only the array is copied, so sectionedPosition is written into the caller's Section
		// objects.
		this.sections = sections.clone();
		Arrays.sort(this.sections, new Comparator<Section>() {
			public int compare(Section a, Section b) {
				return a.firstPosition - b.firstPosition;
			}
		});
		// Each earlier header pushes a section down by one. Sections at base positions 0 and 3
		// land at 0 and 4, giving header, b0, b1, b2, header, b3.
		for (int i = 0; i < this.sections.length; i++)
			this.sections[i].sectionedPosition = this.sections[i].firstPosition + i;
		notifyDataSetChanged();
	}

	private Section sectionAt(int position) {
		for (Section section : sections)
			if (section.sectionedPosition == position)
				return section;
		return null;
	}

	private int basePosition(int position) {
		int before = 0;
		for (Section section : sections)
			if (section.sectionedPosition <= position)
				before++;
		// Subtracts the headers at or before this position: in that example, list position 5 has
		// two, so it maps to base position 3.
		return position - before;
	}

	@Override
	public int getCount() {
		return baseAdapter.getCount() + sections.length;
	}

	@Override
	public Object getItem(int position) {
		Section section = sectionAt(position);
		return section != null ? section : baseAdapter.getItem(basePosition(position));
	}

	@Override
	public long getItemId(int position) {
		// Header ids count down from Integer.MAX_VALUE by position.
		return sectionAt(position) != null ? Integer.MAX_VALUE - position : baseAdapter.getItemId(basePosition(position));
	}

	@Override
	public int getViewTypeCount() {
		return baseAdapter.getViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		return sectionAt(position) != null ? getViewTypeCount() - 1 : baseAdapter.getItemViewType(basePosition(position));
	}

	@Override
	public boolean isItemViewTypePinned(int viewType) {
		return viewType == getViewTypeCount() - 1;
	}

	@Override
	public boolean isEnabled(int position) {
		return sectionAt(position) == null && baseAdapter.isEnabled(basePosition(position));
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Section section = sectionAt(position);
		if (section == null)
			return baseAdapter.getView(basePosition(position), convertView, parent);
		View view = convertView != null ? convertView : inflater.inflate(sectionResourceId, parent, false);
		((TextView) view.findViewById(textResourceId)).setText(section.title);
		return view;
	}
}
