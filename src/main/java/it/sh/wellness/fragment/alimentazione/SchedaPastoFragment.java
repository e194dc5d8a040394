/*
 * Lists the foods of one course of the meal chosen in AlimentazioneGuidataActivity, taking the
 * course code from getSezioneCorrente, which each subclass overrides with a fixed Portate code.
 * getAlimenti turns three database lists into ItemAlimento rows, in this order: the course's
 * macrocategories, its favourite simple foods and its favourite custom dishes. The rows are shown
 * through ListaAlimentiAdapter, which also receives this fragment. The host must be
 * AlimentazioneGuidataActivity, since it is cast to that class.
 */
package it.sh.wellness.fragment.alimentazione;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.zenvarix.mls.R;
import it.sh.wellness.activity.alimentazione.AlimentazioneGuidataActivity;
import it.sh.wellness.db.bean.Alimenti_semplici;
import it.sh.wellness.db.bean.Macrocategorie;
import it.sh.wellness.db.bean.Piatti_personalizzati;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;
import it.sh.wellness.item.ItemAlimento;
import it.sh.wellness.ui.ListaAlimentiAdapter;
import it.sh.wellness.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SchedaPastoFragment extends Fragment {

    ArrayList<ItemAlimento> listaItemAlimenti;
	/**
	 * Course code as a string. getAlimenti parses it as an integer, so a non-numeric value, such
	 * as a tab tag that is not a number, throws.
	 */
	public String sezione;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
	    View view = inflater.inflate(R.layout.fragment_scheda_pasto, container, false);
	    
		// The host supplies the chosen meal and, in the base class, the tab host that
		// getSezioneCorrente reads.
		AlimentazioneGuidataActivity activity = (AlimentazioneGuidataActivity) getActivity();
		sezione = getSezioneCorrente();
		List<ItemAlimento> alimenti = getAlimenti(activity.pastoSelezionato, sezione);
		
        listaItemAlimenti =new ArrayList<ItemAlimento>();
        final ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < alimenti.size(); i++) {
			ItemAlimento alimento = alimenti.get(i);
			listaItemAlimenti.add(alimento);
			HashMap<String, Object> menuMap = new HashMap<String, Object>();
			menuMap.put("voice", alimento.getVoice());
			menuMap.put("iconS", alimento.getIcon());
			menuMap.put("iconM", alimento.getIcon());
			menuMap.put("iconB", alimento.getIcon());
			data.add(menuMap);
		}
		// Binds the name and the three icon keys to the name view and to the small, medium and big
		// buttons.
		String[] from = { "voice", "iconS", "iconM", "iconB" };
		int[] to = {R.id.alimentoName, R.id.buttonImageSmall, R.id.buttonImageMedium, R.id.buttonImageBig};
		ListaAlimentiAdapter adapter = new ListaAlimentiAdapter(getActivity(), listaItemAlimenti, R.layout.item_alimento, from, 
        		to,this); 
		ListView listaAlimenti = (ListView) view.findViewById(R.id.pastiListView);
		listaAlimenti.setAdapter(adapter);
		
		return view;
	}
	

	/**
	 * Recupera le macrocategorie, gli alimenti semplici preferiti e i piatti personalizzati preferiti
	 * della portata indicata
	 * 
	 * @param pasto
	 *            il pasto di riferimento (non usato)
	 * @param portata
	 *            il codice della portata
	 * @return la lista degli alimenti da mostrare
	 */
	private List<ItemAlimento> getAlimenti(String pasto, String portata) {
		int codicePortata = Integer.parseInt(portata);
		List<ItemAlimento> result = new ArrayList<ItemAlimento>();
		
		List<Macrocategorie> macrocategorieList = AlimentazioneDaoHelper.getMacrocategorie(codicePortata);
		// Macrocategories are never marked favourite or composite, and they carry their own
		// course.
		for(Macrocategorie macrocategoria : macrocategorieList) {
			String nomeMacrocategoria = StringUtil.toCamelCase(macrocategoria.getNome());
			ItemAlimento alimento = new ItemAlimento(Integer.valueOf(macrocategoria.getId().intValue()), 
					nomeMacrocategoria, macrocategoria.getIconId());
			alimento.setIdPortata(macrocategoria.getPortata());
			alimento.setIsPreferito(false);
			alimento.setIsComposto(false);
			result.add(alimento);
		}
		
		List<Alimenti_semplici> alimentiSempliciPreferitiList = AlimentazioneDaoHelper.getAlimentiSempliciPreferitiPerPortata(codicePortata);
		for(Alimenti_semplici alimentoSemplicePreferito : alimentiSempliciPreferitiList) {
			ItemAlimento alimento = new ItemAlimento(Integer.valueOf(alimentoSemplicePreferito.getId().intValue()),
					alimentoSemplicePreferito.getNome(), alimentoSemplicePreferito.getIconId());
			// A simple food's course comes from the macrocategory of its category, with one lookup
			// per food.
			alimento
					.setIdPortata(AlimentazioneDaoHelper.getMacrocategoriaFromCategoria(alimentoSemplicePreferito.getId_categoria_fk())
							.getPortata());
			alimento.setIsPreferito(alimentoSemplicePreferito.getIsPreferito());
			alimento.setIsComposto(alimentoSemplicePreferito.getIsComposto());
			result.add(alimento);
		}
		
		List<Piatti_personalizzati> piattiList = AlimentazioneDaoHelper.getPiattiPersonalizzatiFromPortata(codicePortata);
		for(Piatti_personalizzati piatto : piattiList) {
			String nomePiatto = StringUtil.toCamelCase(piatto.getNome_piatto());
			// Only favourite dishes are kept, and each kept dish is marked composite.
			if(piatto.getIs_preferito()) {
				ItemAlimento alimento = new ItemAlimento(Integer.valueOf(piatto.getId().intValue()), nomePiatto, piatto.getIconId());
				alimento.setIdPortata(piatto.getPortata());
				alimento.setIsPreferito(piatto.getIs_preferito());
				alimento.setIsComposto(true);
				result.add(alimento);
			}
		}	
		return result;
	}
	
	
	/**
	 * The base version reads the current tab's tag. The subclasses return a fixed code instead, so
	 * their list does not depend on which tab is current when the view is built.
	 */
	protected String getSezioneCorrente(){
		AlimentazioneGuidataActivity activity = (AlimentazioneGuidataActivity) getActivity();
		return activity.mTabHost.getCurrentTabTag();
	};
}
