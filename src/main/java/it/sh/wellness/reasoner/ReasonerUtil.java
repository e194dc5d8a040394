/*
 * Translates a stored simple food into the reasoner's food wrapper by trying up to three numeric
 * keys in turn: the food's own id, then its category id, then the id of that category's
 * macrocategory. Each key goes through the same fixed switch, and the first key that matches
 * decides the result. When none matches the method returns null, and callers then leave that food
 * out of their totals.
 */
package it.sh.wellness.reasoner;

import it.sh.wellness.db.bean.Alimenti_semplici;
import it.sh.wellness.db.dao.Helper.AlimentazioneDaoHelper;

import pelnotia.reasoner.wrappers.alimentazione.Alimento;

public class ReasonerUtil {
	/**
	 * The macrocategory lookup reaches the DAO only when both the id and the category miss; for
	 * example a food whose id is unmapped but whose category id is 9000 yields PANE without that
	 * lookup.
	 */
	public static Alimento fromAlimentiSempicitoAlimentoReasoner(Alimenti_semplici alimento) {
		int catAlim = alimento.getId().intValue();
		
		// prova ad individuare l'alimento in base al suo identificativo
		Alimento ret = getAlimento(catAlim);
		if (ret == null) {
			// prova ad individuare l'alimento in base alla sua categoria
			ret = getAlimento(alimento.getId_categoria_fk().intValue());
			if (ret == null) {
				// prova ad individuare l'alimento in base alla macrocategoria della sua categoria
				int idMacro = AlimentazioneDaoHelper.getMacrocategoriaFromCategoria(
						alimento.getId_categoria_fk()).getId().intValue();
				ret = getAlimento(idMacro);
				ret = ret == null ? null : ret;
			}
		}
		
		return ret;
	}
	
	/**
	 * Builds a new wrapper on each call; 7000 and 7100 both give FORMAGGIOFRESCO, and any code
	 * outside the listed cases gives null.
	 */
	private static Alimento getAlimento(int cat) {
		Alimento alimento;
		switch (cat) {
		case 7000:
			alimento = new Alimento(Alimento.FORMAGGIOFRESCO);
			break;
		case 7200:
			alimento = new Alimento(Alimento.FORMAGGIOSTAGIONATO);
			break;
		case 23000:
			alimento = new Alimento(Alimento.PROSCIUTTO);
			break;
		case 11000:
			alimento = new Alimento(Alimento.PESCE);
			break;
		case 12000:
			alimento = new Alimento(Alimento.UOVA);
			break;
		case 8300:
			alimento = new Alimento(Alimento.PASTAUOVO);
			break;
		case 8000:
			alimento = new Alimento(Alimento.PASTA);
			break;
		case 9000:
			alimento = new Alimento(Alimento.PANE);
			break;
		case 9100:
			alimento = new Alimento(Alimento.PRODOTTIDAFORNO);
			break;
		case 13000:
			alimento = new Alimento(Alimento.OLIO);
			break;
		case 6000:
			alimento = new Alimento(Alimento.LATTE);
			break;
		case 50000:
			alimento = new Alimento(Alimento.YOGURT);
			break;
		case 2000:
			alimento = new Alimento(Alimento.ORTAGGI);
			break;
		case 1100:
			alimento = new Alimento(Alimento.PATATE);
			break;
		case 40000:
			alimento = new Alimento(Alimento.FRUTTA);
			break;
		case 3000:
			alimento = new Alimento(Alimento.LEGUMISECCHI);
			break;
		case 10000:
			alimento = new Alimento(Alimento.CARNE);
			break;
		case 7100:
			alimento = new Alimento(Alimento.FORMAGGIOFRESCO);
			break;
		default:
			alimento = null;
			break;
		}
		return alimento;
	}
}
