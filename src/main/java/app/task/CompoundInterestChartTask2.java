/*
 * Builds the data for two charts off the UI thread from the first Agreement passed to execute,
 * then hands them to the activity. The first group is a bar chart of secondAmount and
 * fourthAmount, labelled Deposit and Interest. The second is a three-line growth chart for
 * deposit, interest and maturity, sampled once every twelve rows of the agreement's clauses. Each
 * group is a list holding a bold title view, the chart data and its style object, and
 * onPostExecute passes the outer list of both groups to showGraphs.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import app.bank.model.Agreement;
import app.bank.model.CompoundInterestRow;
import app.chart.data.BarChartData;
import app.chart.data.LineSeries;
import app.chart.data.LineChartData;
import app.chart.style.BarChartConfig;
import app.chart.style.BarSeriesStyle;
import app.chart.style.ChartRenderer;
import app.chart.style.LineStyle;
import app.report.view.NavyBoldTextHelper;
import app.ui.util.UiHelper;
import app.util.ReportUtils;

import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;

import java.util.ArrayList;

/**
 * Expects execute to be called with an Agreement[] whose first element carries the two amounts and
 * the clause rows.
 */
public class CompoundInterestChartTask2 extends AsyncTask {

    public CompoundInterestActivity activity;
    public float textSize;


    public CompoundInterestChartTask2(Context context, float textSize) {
        // The cast throws ClassCastException for any context that is not a
        // CompoundInterestActivity; the kept reference is used by both the background step and the
        // UI step.
        activity = (CompoundInterestActivity) context;
        this.textSize = textSize;
    }

    @Override
    public void onPreExecute() {

    }

    @Override
    public Object doInBackground(Object[] objects) {
        // The varargs array is cast to Agreement[], so execute must be given an Agreement[] with
        // at least one element, or this throws.
        Agreement[] agreements = (Agreement[]) objects;
        ArrayList<Object> gList = new ArrayList<Object>();
        CompoundInterestActivity ciActivity = activity;
        Agreement loanSplit = agreements[0];

        ArrayList<Object> list = new ArrayList<Object>();
        int[] colors = new int[] { Color.RED, Color.parseColor("#006400") };
        String[] titles = new String[] { "Deposit", "Interest"};
        final double values[] = new double[] { loanSplit.secondAmount.doubleValue(), loanSplit.fourthAmount.doubleValue() };


        // The amounts appear as percentages in the labels, e.g. 62.5 gives "Deposit - (62.5)%".
        titles[0] += " - (" + values[0] +")%";
        titles[1] += " - (" + values[1] +")%";
        BarChartConfig chart = new BarChartConfig();
        String mTitle = "";
        BarChartData dataset = new BarChartData(mTitle);
        dataset.add(titles[0], values[0]);
        dataset.add(titles[1], values[1]);

        // Creates one style per bar entry, with colour i matching title i, so red goes with
        // Deposit and dark green with Interest.
        for (int i = 0; i < 2; i++) {
            BarSeriesStyle mRenderer = new BarSeriesStyle();
            mRenderer.color = colors[i];
            mRenderer.visible = false;
            chart.seriesStyles.add(mRenderer);
        }

        chart.showValues = false;
        chart.showGrid = false;
        chart.animate = true;
        chart.axisColor = Color.BLACK;
        chart.labelSize = textSize;
        chart.valueSize = textSize;
        chart.startAngle = 180.0F;
        chart.showLabels = true;
        list.add(NavyBoldTextHelper.createBoldText(ciActivity,"Returns Percentage"));
        list.add(dataset);
        list.add(chart);
        gList.add(list);


        String[] series = new String[] { "Deposit", "Interest", "Maturity" };
        int t=0;
        // t walks the series names in order, so two, three and four become Deposit, Interest and
        // Maturity; each starts at (0, 0) so the lines begin at the origin.
        LineSeries two = new LineSeries(series[t++]);
        LineSeries three = new LineSeries(series[t++]);
        LineSeries four = new LineSeries(series[t++]);
        two.addEntry(0, 0);
        three.addEntry(0, 0);
        four.addEntry(0, 0);

        ArrayList<CompoundInterestRow> ciList = loanSplit.clauses;
        int mSize = ciList.size();
        CompoundInterestRow monthRow;
        double monthCount;
        // m counts years and samples row n = m*12. The update step hands that row's balance and
        // the year to UiHelper.addRateAndSum along with the maturity series, and its return value
        // becomes the next m. With 30 rows the samples are indexes 11, 23 and 29, at x = 1, 2 and
        // 3. With no rows the body never runs and each series holds only its origin point.
        for(int m=1;m<=mSize;m=UiHelper.addRateAndSum(monthRow.balance, four, monthCount, m, 1)) {
            monthCount=m;
            int n=m*12;
            // the last point takes the remaining rows, keeps its year as x and ends the loop
            if(n>=mSize){
                m=mSize+1;
                n=mSize;
            }
            int index=n-1;
            monthRow=ciList.get(index);
            two.addEntry(monthCount, ReportUtils.toChartAmount(monthRow.totalDeposit));
            three.addEntry(monthCount, ReportUtils.toChartAmount(monthRow.totalInterest));
        }
        LineChartData set = UiHelper.buildInvestmentSet( two, three, four);

        LineStyle lineStyle = new LineStyle();
        lineStyle.color=Color.RED;
        lineStyle.width=2;
        lineStyle.showPoints = false;

        LineStyle lineStyle2 = new LineStyle();
        lineStyle2.color=Color.parseColor("#006400");
        lineStyle2.width=2;
        lineStyle2.showPoints = false;

        LineStyle lineStyle3 = new LineStyle();
        lineStyle3.color=Color.BLUE;
        lineStyle3.width=2;
        lineStyle3.showPoints = false;




        ChartRenderer multipleSeriesRenderer2 = new ChartRenderer();
        multipleSeriesRenderer2.showLegend = true;
        multipleSeriesRenderer2.backgroundColor=Color.WHITE;
        multipleSeriesRenderer2.gridColor=Color.WHITE;
        multipleSeriesRenderer2.axisColor=Color.BLACK;
        multipleSeriesRenderer2.labelColor=Color.BLACK;
        multipleSeriesRenderer2.titleColor=Color.BLACK;
        multipleSeriesRenderer2.tickColors[0]=Color.BLACK;

        int years=loanSplit.cycles+1;
        ArrayList<Object> gList2 = new ArrayList<Object>();

        multipleSeriesRenderer2.setMaxX(years, 0);
        multipleSeriesRenderer2.showXAxis = true;
        multipleSeriesRenderer2.showYAxis = true;
        multipleSeriesRenderer2.gridLineColor = Color.LTGRAY;
        multipleSeriesRenderer2.showXLabels = false;
        multipleSeriesRenderer2.showYLabels = false;
        multipleSeriesRenderer2.showGrid = false;
        multipleSeriesRenderer2.showXTicks = false;
        multipleSeriesRenderer2.showYTicks = false;
        multipleSeriesRenderer2.showLegendBox = false;
        multipleSeriesRenderer2.animate=false;

        multipleSeriesRenderer2.title="Years (X)  vs  Amount in Lakhs (Y)";
        multipleSeriesRenderer2.titleSize=textSize;
        multipleSeriesRenderer2.xLabelSize=textSize;
        multipleSeriesRenderer2.yLabelSize=textSize;
        multipleSeriesRenderer2.legendSize=textSize;
        multipleSeriesRenderer2.labelAlign= Paint.Align.LEFT;
        multipleSeriesRenderer2.labelOffset=-5;
        multipleSeriesRenderer2.setYLabelsAlign(Paint.Align.LEFT);
        multipleSeriesRenderer2.minimumValue=-1;
        multipleSeriesRenderer2.maximumValue=1;

        multipleSeriesRenderer2.drawLabels = true;

        // Styles are added in the order the series were given to buildInvestmentSet: red for
        // deposit, dark green for interest, blue for maturity.
        multipleSeriesRenderer2.lineStyles.add(lineStyle);
        multipleSeriesRenderer2.lineStyles.add(lineStyle2);
        multipleSeriesRenderer2.lineStyles.add(lineStyle3);


        gList2.add(NavyBoldTextHelper.createBoldText(ciActivity,"Growth Trend"));
        gList2.add(set);
        gList2.add(multipleSeriesRenderer2);
        gList.add(gList2);
        return gList;
    }

    @Override
    public void onPostExecute(Object result) {
        // Runs on the UI thread with the two-group list built above, so the activity receives the
        // title views and chart objects ready to draw.
        ArrayList<ArrayList<Object>> gList =(ArrayList<ArrayList<Object>>) result;
        activity.showGraphs(gList);

    }


}
