/*
 * Event object that ZoomHandler passes to each ZoomListener after a zoom.
 */
package chart.view;

public class ZoomEvent {
	public ZoomEvent(boolean inverse, float factor) {
	}
}
