/*
 * Alert subtype that adds no fields or behaviour of its own.
 */
package pelnotia.reasoner.wrappers.alerts;

public class AlertConsultareMedico extends Alert{
}
