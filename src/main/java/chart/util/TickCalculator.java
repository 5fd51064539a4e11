/*
 * Picks evenly spaced axis ticks between min and max, using a step of 1, 2, 5 or 10 times a power
 * of ten. Ticks run from min up to max, or downward if min is greater. Equal bounds give one tick,
 * and a count of zero or less gives none.
 */
package chart.util;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class TickCalculator {

	public static final NumberFormat formatter = NumberFormat.getNumberInstance();

	public static List<Double> computeTicks(double min, double max, int count) {
		List<Double> res = new ArrayList<Double>();
		if (count <= 0)
			return res;

		formatter.setMaximumFractionDigits(5);

		double[] r1;
		if (Math.abs(min - max) < 1.0000000116860974e-07) {
			r1 = new double[3];
			r1[0] = min;
			r1[1] = min;
			r1[2] = 0.0;
		} else {
			boolean reversed = false;
			if (min > max) {
				double val = max;
				max = min;
				min = val;
				reversed = true;
			}

			// Example: min 0, max 10, count 4 gives 2.5 per tick, en 0 and pm 2.5, rounded up to
			// 5, so the ticks are 0, 5 and 10.
			int en = (int) Math.floor(Math.log10(Math.abs(min - max) / (double) count));
			double pm = (Math.abs(min - max) / (double) count) * Math.pow(10, -en);

			// round the step to 1, 2, 5 or 10 times a power of ten
			if (pm > 5.0)
				pm = 10.0;
			else if (pm > 2.0)
				pm = 5.0;
			else if (pm > 1.0)
				pm = 2.0;

			double rnd = pm * Math.pow(10, en);

			min = Math.ceil(min / rnd) * rnd;
			max = Math.floor(max / rnd) * rnd;

			r1 = new double[3];
			if (reversed) {
				r1[0] = max;
				r1[1] = min;
				r1[2] = -1.0 * rnd;
			} else {
				r1[0] = min;
				r1[1] = max;
				r1[2] = rnd;
			}
		}

		// With equal bounds the step is zero, 0/0 is NaN, and the int cast gives 0, so one tick is
		// added.
		int total = (int) ((r1[1] - r1[0]) / r1[2]);
		for (int pos = 0; pos < total + 1; pos++) {
			double val = r1[0] + pos * r1[2];

			try {
				// Formatting to five fraction digits and parsing back drops floating-point noise
				// from repeated step additions.
				val = formatter.parse(formatter.format(val)).doubleValue();
			} catch (ParseException ignore) {

			}

			res.add(val);
		}

		return res;
	}
}
