// Stand-in for the sliding-up panel library's panel state enum, under the package the app imports it from.
package app.slidingpanel;

public enum PanelState {
    EXPANDED,
    COLLAPSED,
    ANCHORED,
    HIDDEN,
    DRAGGING
}
