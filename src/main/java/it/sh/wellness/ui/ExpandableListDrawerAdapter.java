/*
 * Adapts a two-level navigation drawer for an ExpandableListView: header items come from a list
 * indexed by group position, and each group's sub-items come from a map keyed by that same
 * position. getGroupView renders either the user header (the citizen's name and photo) or an
 * ordinary section, and it forwards section clicks to the ItemClickListener. The photo is fetched
 * once by a background task and kept in a static bitmap shared by every instance, so later redraws
 * reuse it. The listener passed to the constructor must also be a Context, because both view
 * methods cast it to obtain the layout inflater.
 */
package it.sh.wellness.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;
import it.sh.wellness.db.bean.Cittadini;
import it.sh.wellness.db.dao.Helper.CittadiniDaoHelper;
import it.sh.wellness.item.ItemVoce;
import it.sh.wellness.network.utility.NetworkUtility;
import it.sh.wellness.ui.profile.CircleImageView;
import it.sh.wellness.util.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;

public class ExpandableListDrawerAdapter extends BaseExpandableListAdapter{

	/*
	 * Classe ItemClickListener (interfaccia)
	 * Utilizzata per rilevare l'evento di selezione di un elemento
	 * appartenente al drawer
	 */
	public interface ItemClickListener{
		void onSezioneItemClick(int groupPosition);
		void onSottosezioneItemClick(int groupPosition, int childPosition);
	}
	
	/**
	 * The index in this list is the group position, and getGroupId returns that same position.
	 */
	private List<ItemVoce> listDataHeader; // Contiene gli elementi in modo da poter 
	// gestire la posizione di essi
	
	private HashMap<Integer, List<ItemVoce>> listDataChild;	// Contiene il figlio per ciascun elemento (padre)
	/**
	 * This object is both the click target and, through a cast, the Context used to inflate
	 * layouts, so it must implement both.
	 */
	private ItemClickListener context;
	/**
	 * Static, so it outlives any one adapter. It is written only by GetImageFromUrl.onPostExecute,
	 * and once it is non-null the user header skips the download.
	 */
	private static Bitmap bitmap = null;
	
	
	public ExpandableListDrawerAdapter(ItemClickListener context, List<ItemVoce> listDataHeader, HashMap<Integer, List<ItemVoce>> listChildData){
		this.context = context;
		this.listDataHeader = listDataHeader;
		this.listDataChild = listChildData;
	}
	
	@Override
	public int getGroupCount() {
		return this.listDataHeader.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		
		// A group position with no entry in the map counts as zero children, which hides the
		// expand indicator in getGroupView.
		return this.listDataChild.get(groupPosition) == null ? 0 : this.listDataChild.get(groupPosition).size();
	}

	@Override
	public ItemVoce getGroup(int groupPosition) {
		return this.listDataHeader.get(groupPosition);
	}

	@Override
	public ItemVoce getChild(int groupPosition, int childPosition) {
		// Returns null when the group has no child list, and getChildView checks for that before
		// setting text.
		return this.listDataChild.get(groupPosition) == null ? null : this.listDataChild.get(groupPosition).get(childPosition);
	}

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
		// Stable ids hold only while the header list and child map keep the same order, since ids
		// are just positions.
		return true;
	}

	@SuppressLint("NewApi")
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled convertView is reused as is, so every branch below must reset visibility,
		// background, padding and colour that an earlier item may have changed.
		if(convertView == null){
			// Otteniamo il layout inflater
			LayoutInflater inflater = (LayoutInflater)((Context)context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Settiamo il layout
			convertView = inflater.inflate(R.layout.expandable_item_drawer, null);
		}
		
		ImageView iconaIndicator = (ImageView) convertView.findViewById(R.id.MI_iconaDestra);  // Icona per indicare presenza o meno di eventuali sottosezioni
		ImageView iconaSezione = (ImageView)convertView.findViewById(R.id.iconaSezioneDrawer); // Icona della sezione
		CircleImageView iconaUtente = (CircleImageView) convertView.findViewById(R.id.iconaUtente);
		TextView nomeSezione = (TextView)convertView.findViewById(R.id.nomeSezione);	// Nome sezione
		LinearLayout sezioneCliccabile = (LinearLayout)convertView.findViewById(R.id.sezioneCliccabile); // Layout cliccabile
		// The group position stored here is read back in onClick, so the listener gets the
		// position of the item this view currently shows.
		sezioneCliccabile.setTag(groupPosition);
		ItemVoce item = getGroup(groupPosition);
		// The user header is recognised only by having ic_user as its icon resource.
		if (item.getIcon() == R.drawable.ic_user){
			Cittadini cittadino = CittadiniDaoHelper.getCittadino();
			iconaSezione.setVisibility(View.GONE);
			iconaUtente.setVisibility(View.VISIBLE);
			convertView.setBackgroundColor(convertView.getResources().getColor(R.color.pressed));
			nomeSezione.setText(new StringBuilder().append(convertView.getResources().getString(R.string.bentornato)).append(cittadino.getNome()).toString());
			String urlString = cittadino.getUrl_foto();
			// Order of sources: the cached bitmap, then a download if the URL is non-empty, not
			// the literal text "null" and the network is up, otherwise the default icon as
			// background.
			if (bitmap != null)
				iconaUtente.setImageBitmap(bitmap);
			else if(urlString != null && !urlString.isEmpty() && !urlString.equals("null")){
				if (NetworkUtility.isNetworkAvailable()){
					new GetImageFromUrl(iconaUtente).execute(cittadino.getUrl_foto());
				}
				else{
					iconaUtente.setBackgroundResource(item.getIcon());
				}
			}
			else{
				iconaUtente.setBackgroundResource(item.getIcon());
			}
			// The original text colours are saved in the tag only once, before they turn white, so
			// a recycled view reused for an ordinary section can restore them at the later branch.
			if (nomeSezione.getTag() == null)
				nomeSezione.setTag(nomeSezione.getTextColors());
			nomeSezione.setTextColor(convertView.getResources().getColor(android.R.color.white));
			// Adds 50 px of padding above and below to make the user header taller, and the else
			// branch resets it to 0.
			nomeSezione.setPadding(0, 50, 0, 50);
		}
		else{
			iconaSezione.setVisibility(View.VISIBLE);
			iconaUtente.setVisibility(View.GONE);
			// setBackground exists only from API 16, so older devices use setBackgroundDrawable.
			// The NewApi lint suppression relies on this check.
			if (Build.VERSION.SDK_INT < 16)
				convertView.setBackgroundDrawable(WellnessApplicationContext.getAppContext().getResources().getDrawable(R.drawable.custom_menu));
			else
				convertView.setBackground(WellnessApplicationContext.getAppContext().getResources().getDrawable(R.drawable.custom_menu));
			iconaSezione.setBackgroundResource(item.getIcon());
			nomeSezione.setText(item.getVoice());
			nomeSezione.setPadding(0, 0, 0, 0);
			if (nomeSezione.getTag() != null)
				nomeSezione.setTextColor((ColorStateList) nomeSezione.getTag());
		}
		// Se non ha figli, nascondiamo l'icona indicatore
		if(getChildrenCount(groupPosition) == 0){ 
			iconaIndicator.setVisibility(View.GONE);
		}
		else {
			iconaIndicator.setVisibility(View.VISIBLE);
		
			((ImageView)convertView.findViewById(R.id.MI_iconaDestra)).setImageResource(isExpanded ? R.drawable.ic_su : R.drawable.ic_giu);
		}
		
		// Imposto il listener
		sezioneCliccabile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Lanciamo su listener onSezioneItemClick
				context.onSezioneItemClick((Integer)v.getTag());
			}
		});

		
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		if(convertView == null){
			// Otteniamo il layout inflater
			LayoutInflater inflater = (LayoutInflater)((Context)context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Settiamo il layout
			convertView = inflater.inflate(R.layout.child_item_drawer, null);
		}
		TextView nomeSezione = (TextView)convertView.findViewById(R.id.nomeSottosezione);
		ItemVoce item = getChild(groupPosition, childPosition);
		if (item!=null)
			nomeSezione.setText(item.getVoice());
		return convertView;	
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Downloads on a background thread through doInBackground, then updates the ImageView and the
	 * shared cache on the UI thread in onPostExecute.
	 */
	public class GetImageFromUrl extends AsyncTask<String,Void,Bitmap> {
		ImageView iconaImageView;
		 
		public GetImageFromUrl(ImageView iconaSezione){
			this.iconaImageView = iconaSezione;
		}
		@Override
		protected Bitmap doInBackground(String... url) {
			Bitmap bmp = null;
			// When several URLs are passed, each is downloaded but only the last bitmap is
			// returned.
			for (String urlShinigami:url){
				bmp = downloadImage(urlShinigami);
			}
			return bmp;
		}
		@Override
		protected void onPostExecute(Bitmap result) {
			bitmap = result;
			iconaImageView.setImageBitmap(result);
	    }
		private Bitmap downloadImage(String url)
		{
			// This uses a local variable; the shared static cache is set in onPostExecute.
			Bitmap bitmap = null;
			InputStream stream = null;
			BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			// A sample size of 1 decodes the image at full resolution.
			bmOptions.inSampleSize = 1;
			 
			try {
				stream = getHttpConnection(url);
				// A null stream means a non-200 response or a failed connection, and in that case
				// the default ic_user image is returned instead.
				if(stream!= null)
				{
				bitmap = BitmapFactory.
				decodeStream(stream, null, bmOptions);
				stream.close();
				}
				else
					bitmap = BitmapFactory.decodeResource(Utility.getResources(), R.drawable.ic_user);
			}
			catch (IOException e1) {
				// After an IOException, the default user icon is returned.
				e1.printStackTrace();
				bitmap = BitmapFactory.decodeResource(Utility.getResources(), R.drawable.ic_user);
			}
			return bitmap;
			}
		
		private InputStream getHttpConnection(String urlString)
				 throws IOException {
				InputStream stream = null;
				URL url = new URL(urlString);
				URLConnection connection = url.openConnection();
				HttpURLConnection httpConnection = null;
				try{
					httpConnection = (HttpURLConnection)connection;
					// A 2000 ms connect timeout is set here, and no read timeout is set.
					httpConnection.setConnectTimeout(2000);
					httpConnection.setRequestMethod("GET");
					httpConnection.connect();
					// Only HTTP 200 yields a stream. Any other code, or any exception caught
					// below, returns null.
					if (httpConnection.getResponseCode ( ) == HttpURLConnection.HTTP_OK ) {
					stream = httpConnection.getInputStream();
					}
				}
				catch (Exception ex)
				{
				ex.printStackTrace();
				}
				return stream;
				}
	}
}
