/*
 * Pairs each food key that reasoning uses with a display name read from the app's string
 * resources. The names are looked up once, when the enum is first loaded. getAlimEnum turns a key
 * into its display name.
 */
package it.sh.wellness.reasoner;

import it.zenvarix.mls.R;
import it.sh.wellness.base.WellnessApplicationContext;

public enum AlimentiEnum {
	
	CARNE("Carne",R.string.carne),
	FORMAGGIOFRESCO("FormaggioFresco",R.string.formaggio_fresco),
	FORMAGGIOSTAGIONATO("FormaggioStagionato",R.string.formaggio_stagionato),
	FRUTTA("Frutta",R.string.frutta),
	INSALATA("Insalata",R.string.insalata),
	LATTE("Latte",R.string.latte),	
	LEGUMIFRESCHI("LegumiFreschi",R.string.legumi_freschi),
	LEGUMISECCHI("LegumiSecchi",R.string.legumi_secchi),
	OLIO("OlioOliva",R.string.olio_oliva),
	ORTAGGI("Ortaggi",R.string.ortaggi),
	PANE("Pane",R.string.pane),
	PASTA("Pasta-Riso",R.string.pasta_riso), 
	PASTAUOVO("PastaUovo",R.string.pasta_uovo),
	PATATE("Patate",R.string.patate),
	PESCE("Pesce",R.string.pesce),
	PRODOTTIDAFORNO("ProdottiDaForno",R.string.prodotti_da_forno),
	PROSCIUTTO("Prosciutto",R.string.prosciutto),
	UOVA("Uova",R.string.uova),
	YOGURT("Yogurt",R.string.yogurt);
	
	/**
	 * Key string that getAlimEnum matches, for example "Pasta-Riso" for PASTA.
	 */
	String mUrl;
	String mResString;
	
	public String getUrl() {
		return mUrl;
	}
	
	public String getResString() {
		return mResString;
	}
	
	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}
	
	public void setResString(String mResString) {
		this.mResString = mResString;
	}
	
	/**
	 * Needs the application context to be available when the enum first loads; after that, the
	 * resolved name stays fixed unless setResString changes it.
	 */
	AlimentiEnum (String url, int res) {
		mUrl = url;
		mResString = WellnessApplicationContext.getAppContext().getResources().getString(res);
	}
	
	/**
	 * Returns the display name for a key, so "OlioOliva" gives OLIO's name; an unknown key gives
	 * "", and a null key throws NullPointerException.
	 */
	static public String getAlimEnum (String url) {
		return url.equals("Carne") ? CARNE.mResString : 
				url.equals("FormaggioFresco") ? FORMAGGIOFRESCO.mResString : 
				url.equals("FormaggioStagionato") ? FORMAGGIOSTAGIONATO.mResString : 
				url.equals("Frutta") ? FRUTTA.mResString : 
				url.equals("Insalata") ? INSALATA.mResString : 
				url.equals("Latte") ? LATTE.mResString :
				url.equals("LegumiFreschi") ? LEGUMIFRESCHI.mResString :
				url.equals("LegumiSecchi") ? LEGUMISECCHI.mResString :
				url.equals("OlioOliva") ? OLIO.mResString :
				url.equals("Ortaggi") ? ORTAGGI.mResString :
				url.equals("Pane") ? PANE.mResString :
				url.equals("Pasta-Riso") ? PASTA.mResString :
				url.equals("PastaUovo") ? PASTAUOVO.mResString :
				url.equals("Patate") ? PATATE.mResString :
				url.equals("Pesce") ? PESCE.mResString :
				url.equals("ProdottiDaForno") ? PRODOTTIDAFORNO.mResString :
				url.equals("Prosciutto") ? PROSCIUTTO.mResString :
				url.equals("Uova") ? UOVA.mResString :
				url.equals("Yogurt") ? YOGURT.mResString : "";
	}
}
