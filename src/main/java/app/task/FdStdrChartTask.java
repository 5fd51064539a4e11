/*
 * Turns one Totals result into two chart descriptions for the FD STDR screen: a two-bar
 * deposit-versus-interest chart built from its third and fourth amounts, and a growth line chart
 * with an origin point plus one point per extra. doInBackground packs each chart as a three-item
 * list of title label, data set and style object, in that order. onPostExecute relies on that
 * order when it casts the items back, adds the views to the activity's two graph layouts and then
 * calls showGraph.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.widget.TextView;

import com.galdanex.financialcalculatorindia.ui.BankFDSTDRActivity;

import app.bank.model.Extra;
import app.bank.model.Totals;
import app.chart.data.BarChartData;
import app.chart.data.LineChartData;
import app.chart.data.LineSeries;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.report.view.BoldLabel;
import app.ui.util.UiHelper;

import app.util.ReportUtils;

import java.util.ArrayList;

/**
 * Builds two chart descriptions, a percentage bar chart and a yearly growth line chart, each as a
 * [label, data, renderer] list. onPostExecute draws them into their graph layouts and calls
 * showGraph.
 */
public class FdStdrChartTask extends AsyncTask {
	
	/**
	 * Set by the constructor; doInBackground uses it as the context for the title labels, and
	 * onPostExecute adds views to its graph layouts.
	 */
	public BankFDSTDRActivity activity;
	/**
	 * Used for the axis titles and labels of both charts, and for the line chart's title and value
	 * text.
	 */
	public float textSize;
	
	@Override
	public void onPreExecute() {
		
	}

	@Override
	public Object doInBackground(Object[] params) {
		ArrayList<ArrayList<? extends Object>> chartsList =  new ArrayList<ArrayList<? extends Object>>();
		
		// params must be a Totals array; only its first element is read, and both charts are built
		// from that same object.
		Totals totals = ((Totals[])params)[0];
		
		int labelColor = BoldLabel.labelColor;
		
		/**
		* ************* PERCENTAGE CHART ********************
		*/
		
		ArrayList<Object> chart1Entities = new ArrayList<Object>();
		
		int[] colors = new int[]{Color.RED, Color.parseColor("#006400")};
		String[] values = new String[]{"Deposit", "Interest"};
		// Index i of colors, values and amounts go together: red for the deposit bar, dark green
		// for the interest bar.
		double[] amounts = new double[]{totals.thirdAmount.doubleValue(), totals.fourthAmount.doubleValue()};
		
		// append the percentage to each label
		for(int i = 0; i < values.length; i++){
			// Each label becomes the name, " - ", the amount as UiHelper.appendValues writes it,
			// and a trailing percent sign.
			StringBuilder builder = new StringBuilder();
			UiHelper.appendValues(builder, values[i], " - ", amounts[i]);
			values[i] = builder.append("%").toString();
		}
		
		BarChartConfig mRenderer = new BarChartConfig();
		BarChartData mSeriesSet = new BarChartData("");
		
		// One series entry and one style per bar, added in the same order, so the style at
		// position i goes with bar i.
		for(int i = 0; i < 2; i++){
			mSeriesSet.add(values[i], amounts[i]);
			
			// add each deposit, interest to the renderer
			BarSeriesStyle r = new BarSeriesStyle();
			r.color = colors[i];
			r.displayChartValues = false;
	      
			mRenderer.renderers.add(r);
		}
		
		mRenderer.displayValues = false;
		mRenderer.zoomButtonsVisible = false;
		mRenderer.panEnabled = true;
		
		mRenderer.labelsColor = Color.BLACK;
    
		mRenderer.axisTitleTextSize = textSize;
		mRenderer.labelsTextSize = textSize;
    
		mRenderer.xLabelsAngle = 180f;
    
		mRenderer.scaleEnabled = true;
		
		// onPostExecute casts against this order: label at 0, data at 1, style at 2.
		chart1Entities.add(BoldLabel.createBoldLabel(activity, "FD STDR - Returns Percentage"));
		chart1Entities.add(mSeriesSet);
		chart1Entities.add(mRenderer);
		
		chartsList.add(chart1Entities);
		
		/**
		* ************* LINE GRAPH ********************
		*/
		
		//XY series (for the Years) from the Table report
  	
		Totals totals2 = ((Totals[]) params)[0];
		float textSize2 = this.textSize;
		BankFDSTDRActivity activity2 = this.activity;
		
		ArrayList<Object> chart2Entities = new ArrayList<Object>();
		
		// one line/ one series for each - deposit, interest, final amount
		LineSeries desposits = new LineSeries("Deposit");
		LineSeries interests = new LineSeries("Interest");
		LineSeries amounts2 = new LineSeries("Maturity");
		
		// Every line starts at the origin, so the first extra is plotted at x = 1.
		desposits.addEntry(0, 0);
		interests.addEntry(0, 0);
		amounts2.addEntry(0, 0);
	  
		ArrayList<Extra> extras = totals2.extras;
		// One more than the number of extras: with 5 extras the points run from x = 0 to 5 and the
		// axis ends at 6, leaving room after the last year.
		int xAxisMax = extras.size() + 1;
		// x value for the current extra; it starts at 1 because x = 0 holds the origin point.
		int k = 1;
		
		ChartRenderer mRenderer2 = new ChartRenderer();
		for(Extra extra : extras){
			double year = k;
			desposits.addEntry(year, ReportUtils.toChartAmount(extra.firstAmount));
			interests.addEntry(year, ReportUtils.toChartAmount(extra.secondAmount));
			// Deposit and interest points are placed at k before this call; UiHelper.addRateAndSum
			// handles the maturity series, and its return value becomes k for the next extra.
			k = UiHelper.addRateAndSum(extra.thirdAmount, amounts2, year, k, 1);
		}
	  
		// The three styles below are added to mRenderer2 in deposit, interest, maturity order, the
		// same order as the series passed here.
		LineChartData mDataset = UiHelper.buildInvestmentSet(desposits, interests, amounts2);
	  
		LineStyle deposit = new LineStyle();
		deposit.color = Color.RED;
		deposit.lineWidth = 2f;
		deposit.fillPoints = false;
	  
		LineStyle interest = new LineStyle();
		interest.color = Color.parseColor("#006400");
		interest.lineWidth = 2f;
		interest.fillPoints = false;
	  
		LineStyle amount = new LineStyle();
		amount.color = Color.BLUE;
		amount.lineWidth = 2f;
		amount.fillPoints = false;
	
		mRenderer2.applyBackgroundColor = true;
		mRenderer2.backgroundColor = Color.WHITE;
		mRenderer2.marginsColor = Color.WHITE;
	
		mRenderer2.axesColor = Color.BLACK;
		mRenderer2.labelsColor = Color.BLACK;
		mRenderer2.xLabelsColor = Color.BLACK;
	    
		mRenderer2.yLabelsColors[0] = Color.BLACK;
       
		mRenderer2.setMaxX(xAxisMax, 0);
	    
		mRenderer2.showGridX = true;
		mRenderer2.showGridY = true;
    
		mRenderer2.gridColor = Color.LTGRAY;
    
		mRenderer2.panXEnabled = false;
		mRenderer2.panYEnabled = false;
    
		mRenderer2.zoomButtonsVisible = false;
    
		mRenderer2.zoomXEnabled = false;
		mRenderer2.zoomYEnabled = false;
	    
		mRenderer2.showTickMarks = false;
		mRenderer2.showLegend = false;
    
		mRenderer2.chartTitle = "Years (X)  vs  Amount in Lakhs (Y)";
    
		mRenderer2.chartTitleTextSize = textSize2;
		mRenderer2.valuesTextSize = textSize2;
    
		mRenderer2.axisTitleTextSize = textSize2;
       
		mRenderer2.labelsTextSize = textSize2;
	    
		// The chained assignment sets the X label alignment to LEFT and keeps it, so the Y labels
		// get the same alignment below.
		Paint.Align xAxisLabelAlignment = mRenderer2.xLabelsAlign = Paint.Align.LEFT;
	    
		mRenderer2.yLabelsPadding = -5f;
       
		mRenderer2.setYLabelsAlign(xAxisLabelAlignment);
	    
		mRenderer2.xLabelsOffset = -1f;
		mRenderer2.yLabelsOffset = 1f;
    
		mRenderer2.scaleEnabled = true;
	  
		mRenderer2.renderers.add(deposit);
		mRenderer2.renderers.add(interest);
		mRenderer2.renderers.add(amount);
		
		chart2Entities.add(BoldLabel.createBoldLabel(activity2, "FD STDR - Growth Trend"));
		chart2Entities.add(mDataset);
		chart2Entities.add(mRenderer2);
		
		chartsList.add(chart2Entities);
		
		return chartsList;
	}
	
	@Override
	public void onPostExecute(Object result) {
		// Runs on the UI thread; the casts assume the exact list layout built in doInBackground.
		ArrayList<ArrayList<?>> charts = (ArrayList<ArrayList<?>>) result;
		
		ArrayList<?> chart1 = charts.get(0);
		activity.percentageGraph.addView((TextView) chart1.get(0));
		// The bar data and its config are passed to ReportUtils.createPieChartView, and the
		// returned view goes under the title.
		activity.percentageGraph.addView(ReportUtils.createPieChartView(activity, (BarChartData) chart1.get(1), (BarChartConfig) chart1.get(2)));
		
		ArrayList<?> chart2 = charts.get(1);
		activity.growthGraph.addView((TextView) chart2.get(0));
		activity.growthGraph.addView(ReportUtils.createLineChartView(activity, (LineChartData) chart2.get(1), (ChartRenderer) chart2.get(2)));
		
		// Called once both layouts hold their title and chart views.
		activity.showGraph();
	}
	
	/**
	 * The Context must be a BankFDSTDRActivity, or the cast throws ClassCastException.
	 */
	public FdStdrChartTask(Context activity, float textSize) {
		this.activity = (BankFDSTDRActivity) activity;
		this.textSize = textSize;
	}

}
