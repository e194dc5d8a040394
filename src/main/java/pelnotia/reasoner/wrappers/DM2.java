/*
 * Declares DM2 as a UserStatus subtype that adds no fields or methods of its own.
 */
package pelnotia.reasoner.wrappers;

public class DM2 extends UserStatus {
}
