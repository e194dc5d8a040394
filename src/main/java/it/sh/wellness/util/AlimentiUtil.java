/*
 * Builds an image id by joining IDIMAGE with the portata, menu item and portion values, separated
 * by DIVID: values printing as 2, 15 and 1 give idImage_2_15_1.
 */
package it.sh.wellness.util;

import it.sh.wellness.item.ItemAlimento;

public class AlimentiUtil {

	public static String createIDImage(ItemAlimento alim){
		StringBuffer result = new StringBuffer();
		result.append(Costant.IDIMAGE).append(alim.getIdPortata())
		.append(Costant.DIVID).append(alim.getIdVoceMenu())
		.append(Costant.DIVID).append(alim.getPorzione());
		return result.toString();
	}
}
