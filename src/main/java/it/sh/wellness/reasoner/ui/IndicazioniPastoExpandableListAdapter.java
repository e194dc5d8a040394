/*
 * Feeds an ExpandableListView with one group per Pasti key of the given map and one child row per
 * Alerts_alimentari_pasto listed under that key. The constructor copies the keys into a list
 * sorted by enum ordinal, so group positions follow declaration order, and keeps the map itself
 * for child lookups. Both stay null when a null map is passed, which getGroupCount reports as zero
 * groups. Group rows show the camel-cased description, an icon picked per enum case and an arrow
 * that follows expansion. Child rows are bound through a ViewHolder kept as the view tag, with
 * alternating backgrounds.
 */
package it.sh.wellness.reasoner.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.bean.enumerate.Pasti;
import it.sh.wellness.db.bean.Alerts_alimentari_pasto;
import it.sh.wellness.util.StringUtil;
import it.sh.wellness.util.date.DateUtil;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class IndicazioniPastoExpandableListAdapter extends
		BaseExpandableListAdapter {

	Activity ctx;
	/**
	 * Snapshot of the map's keys in ordinal order; index i here is the group position every getter
	 * uses, so keys added to the map later never become groups.
	 */
	List<Pasti> mPasti;
	/**
	 * Stored as the caller's own reference, so lists changed through it show up on the next bind.
	 */
	HashMap<Pasti, List<Alerts_alimentari_pasto>> mAlertList;
	
	/**
	 * Holder of the child row most recently bound by getChildView; each bind overwrites it before
	 * use.
	 */
	ViewHolder viewHolder;

	public IndicazioniPastoExpandableListAdapter(
			Activity context,
			HashMap<Pasti, List<Alerts_alimentari_pasto>> alertList) {
		this.ctx = context;
		if (alertList != null) {
			mPasti = new LinkedList<Pasti>(alertList.keySet());
			// Compares ordinals by sign, e.g. ordinals 2 and 0 give 1, so the second key sorts
			// first.
			Collections.sort(mPasti, new Comparator<Pasti>() {

				@Override
				public int compare(Pasti lhs, Pasti rhs) {
					return lhs.ordinal() > rhs.ordinal() ? 1
							: (lhs.ordinal() == rhs.ordinal() ? 0 : -1);
				}
			});
			this.mAlertList = alertList;
		}
	}


	@Override
	public int getGroupCount() {
		return mPasti != null ? mPasti.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A key mapped to a null list counts as zero children.
		return mAlertList.get(mPasti.get(groupPosition)) != null? mAlertList.get(mPasti.get(groupPosition)).size():0;
	}

	@Override
	public Pasti getGroup(int groupPosition) {
		return mPasti.get(groupPosition);
	}

	@Override
	public Alerts_alimentari_pasto getChild(int groupPosition, int childPosition) {
		// Returns null when the group's key is absent from the map.
		return mAlertList.containsKey(mPasti.get(groupPosition))?mAlertList
				.get(mPasti.get(groupPosition)).get(childPosition):null;
	}

	/**
	 * Ids equal positions, so a child id is unique only within its group.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		View myView = convertView;

		// Inflates only when no recycled view is offered; every field below is rewritten on each
		// call, so a reused row shows nothing from its previous group.
		if (myView == null) {
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			myView = inflater.inflate(
					R.layout.group_expandable_item_indicazioni_pasto, null);
		}

		String pasto = StringUtil.toCamelCase(getGroup(groupPosition)
				.getDescrizLingua());

		myView.setBackgroundResource(R.color.Background);

		TextView item = (TextView) myView.findViewById(R.id.laptop);
		item.setText(pasto);

		
		
		
		ImageView img = (ImageView) myView.findViewById(R.id.icona_pasto);

		// Cases without their own icon fall to default and reuse the PRANZO icon.
		switch (getGroup(groupPosition)) {
		case COLAZIONE:
			img.setImageResource(R.drawable.ic_alim_colazione);
			break;
		case PRANZO:
			img.setImageResource(R.drawable.ic_alim_pranzo);
			break;
		case SPUNTINO:
			img.setImageResource(R.drawable.ic_alim_spuntino);
			break;
		case CENA:
			img.setImageResource(R.drawable.ic_alim_cena);
			break;

		default:
			img.setImageResource(R.drawable.ic_alim_pranzo);
			break;
		}

		ImageView iconaDestra = (ImageView) myView
				.findViewById(R.id.MI_iconaDestra);
		// Arrow drawable switches between ic_su when expanded and ic_giu when collapsed.
		iconaDestra
		.setImageResource(isExpanded ? R.drawable.ic_su
				: R.drawable.ic_giu);

		return myView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		Alerts_alimentari_pasto alert = getChild(groupPosition,
				childPosition);

		LayoutInflater inflater = ctx.getLayoutInflater();

		
		// The five TextViews are looked up once at inflation and cached in the tag; recycled rows
		// take them back from getTag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_indicazioni_alimentari,
					null);
			viewHolder = new ViewHolder();
			viewHolder.data = (TextView) convertView
					.findViewById(R.id.indicazione_data_alert_alimentare);
			viewHolder.titolo = (TextView) convertView
					.findViewById(R.id.indicazione_titolo_alert_alimentare);
			viewHolder.indicazione = (TextView) convertView
						.findViewById(R.id.indicazione_alert_alimentare);
			viewHolder.alimento = (TextView) convertView
								.findViewById(R.id.indicazione_nome_alimento);
			viewHolder.quantita = (TextView) convertView
								.findViewById(R.id.indicazione_quantita_alimento);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.data.setText(DateUtil.dateToddMMYYYYString(alert
				.getData()));
		// The alert type is passed through splitCamelCase before display.
		viewHolder.titolo.setText(StringUtil.splitCamelCase(alert.getTipo_alert()));
		viewHolder.indicazione.setText(alert.getDescrizione());
		
		viewHolder.alimento.setText(alert.getAlimento());
		// Quantity, a space, then the alim_g string, e.g. 150 becomes "150 " followed by that unit
		// text.
		viewHolder.quantita.setText(alert.getQuantita_consumata()
				+ " "
				+ WellnessApplicationContext.getAppContext().getString(
						R.string.alim_g));

		// Even positions get white and odd ones grey: child 0 white, 1 grey, 2 white.
		if (childPosition % 2 == 0) {
			convertView.setBackgroundResource(android.R.color.white);
		} else {
			convertView
					.setBackgroundResource(R.color.grigioRiga1Expandable);
		}

		return convertView;
	}

	private class ViewHolder {
		public TextView titolo;
		public TextView data;
		public TextView indicazione;
		public TextView alimento;
		public TextView quantita;
	}

	/**
	 * No child row can be selected.
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
}
