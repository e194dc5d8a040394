/*
 * Four food categories, declared as plain enum constants that carry no extra data.
 */
package it.sh.wellness.bean.enumerate;

public enum Categorie {

	CARBOIDRATI, PROTETTIVI, DERIVATIANIMALI, DOLCI;	
}
