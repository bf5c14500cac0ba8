/*
 * Declares two callbacks for a weekday dial: relabel itself and highlight a day.
 */
package l5;

/** A dial that shows the days of the week and marks today. */
public interface DialListener {
    void updateLabels();

    void setHighlightDay(String day);
}
