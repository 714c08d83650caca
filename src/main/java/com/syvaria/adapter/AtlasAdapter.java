/*
 * Lists the items of an AtlasFinger array and marks the ones held in the static selection list
 * seletedIDs. Because that list is static, every adapter instance and the static removeAll share
 * one selection, and it persists until it is cleared. addtoArr maps a row position to its array
 * entry and stores that entry. getView then shows the selected icon for each row whose entry
 * equals a stored one.
 */
package com.syvaria.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.android.R;
import com.syvaria.until.AtlasFinger;
import com.syvaria.until.JcnLog;

import java.util.ArrayList;

public class AtlasAdapter extends BaseAdapter {
	/**
	 * Shared by all instances; it is cleared through removeArr or removeAll.
	 */
	public static ArrayList<AtlasFinger> seletedIDs = new ArrayList<AtlasFinger>();
	AtlasFinger arrAtlastmp;
	AtlasFinger[] arrAtlas;
	Context context;
	public static final int CHOOSEONE = 258369;

	/**
	 * Upper bound on how many entries the selection may hold.
	 */
	public static final int SIZEOFITEMS = 1;
	boolean canDebug = true;
	boolean isRepeated = false;

	public AtlasAdapter(Context context, AtlasFinger[] arrAtlas) {
		this.arrAtlas = arrAtlas;
		this.context = context;
	}

	/**
	 * The list is created at declaration, so the first branch runs: it empties the selection and
	 * stores only this entry, which makes the choice single-select. An out-of-range Itemid stores
	 * null, because getAtlasFinger returns null there.
	 */
	public void addtoArr(Integer Itemid) {
		arrAtlastmp = getAtlasFinger(Itemid);
		String debugs = "";

		if (seletedIDs != null) {
			seletedIDs.removeAll(seletedIDs);
			seletedIDs.add(arrAtlastmp);
		} else {

			if (seletedIDs.size() > 0 && seletedIDs.size() <= SIZEOFITEMS) {

				for (int i = 0; i < seletedIDs.size(); i++) {
					if (seletedIDs.get(i).equals(arrAtlastmp)) {
						seletedIDs.remove(i);
						return;
					} else if (seletedIDs.get(i).isChildof(arrAtlastmp)) {
						seletedIDs.remove(i);
						i--;
					} else if (arrAtlastmp.isChildof(seletedIDs.get(i))) {
						seletedIDs.remove(i);
					}

				}
			}

			if (seletedIDs.size() < SIZEOFITEMS) {
				seletedIDs.add(getAtlasFinger(Itemid));

				if (canDebug) {
					for (int i = 0; i < seletedIDs.size(); i++) {
						debugs = debugs + " " + seletedIDs.get(i).title_cn;
					}
					JcnLog.jLog("atlasdbg", "atlasdbg seletedIDs is " + debugs);
				}
			}
		}
	}

	public void removeArr() {
		if (seletedIDs != null)
			seletedIDs.removeAll(seletedIDs);
	}

	public static void removeAll() {
		if (seletedIDs != null)
			seletedIDs.removeAll(seletedIDs);
	}

	public void removeArrbyItemId(Integer Itemid) {
		seletedIDs.remove(Itemid);
	}

	/**
	 * Returns null for an index at or past the array end, or when there is no array; a negative
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	public AtlasFinger getAtlasFinger(int Itemid) {
		return (arrAtlas != null && arrAtlas.length > Itemid) ? arrAtlas[Itemid]
				: null;
	}

	@Override
	public int getCount() {
		return arrAtlas == null ? 0 : arrAtlas.length;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.lt_jobfun_hierarchy_p, null);
		}

		TextView tx = (TextView) convertView
				.findViewById(R.id.lt_jobfun_hierarchy_tv);
		ImageView imagev = (ImageView) convertView
				.findViewById(R.id.lt_jobfun_hierarchy_selectedIcon);
		// Indexes the array directly, so the array must be non-null whenever getCount reports
		// rows.
		tx.setText(arrAtlas[position].title_cn);

		boolean ishas = isOnArray(position);
		if (ishas) {

			if (isItsown(position)) {
				imagev.setImageResource(R.drawable.seclet_ico720);
			} else {
				imagev.setImageResource(R.drawable.child_seclet_ico);
			}
			imagev.setVisibility(View.VISIBLE);
		} else {
			imagev.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	public boolean isOnArray(int itemid) {
		return isItsown(itemid);
	}

	public boolean isItsown(int itemid) {
		boolean canshow = false;
		for (int i = 0; i < seletedIDs.size(); i++) {
			if (seletedIDs.get(i).equals(getAtlasFinger(itemid))) {
				canshow = true;
				break;
			}
		}
		return canshow;
	}
}
