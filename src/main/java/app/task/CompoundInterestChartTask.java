/*
 * Builds, off the UI thread, the data for two charts from the Contract passed as objects[0], and
 * hands the data to CompoundInterestActivity.showGraphs. doInBackground returns a list of two
 * inner lists. Each inner list holds a bold title view, a chart data object and its style object,
 * in that order, and onPostExecute casts the result back to that shape. The first inner list is a
 * two-bar chart of thirdAmount and fourthAmount. The second is a three-line chart of deposit,
 * interest and balance, sampled once per year from the contract's rows.
 */
package app.task;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.AsyncTask;

import app.bank.model.CompoundInterestRow;
import app.bank.model.Contract;
import app.report.view.NavyBoldTextFactory;
import app.ui.util.UiHelper;
import app.util.ReportUtils;
import com.galdanex.financialcalculatorindia.ui.CompoundInterestActivity;

import java.util.ArrayList;

public class CompoundInterestChartTask extends AsyncTask{
    public CompoundInterestActivity activity;
    /**
     * Font size for chart labels, legends and titles. The constructor sets it once, and both
     * charts read it.
     */
    public float textSize;
    @Override
    public void onPreExecute(){}
    public CompoundInterestChartTask(Context context,float defaultTextSize){
        super();
        // The context must be a CompoundInterestActivity; any other Context makes this cast throw
        // ClassCastException when the task is created.
        this.activity=(CompoundInterestActivity)context;
        this.textSize=defaultTextSize;
    }

    @Override
    public Object doInBackground(Object[] objects){
        ArrayList<Object> uiDataSet=new ArrayList<Object>();
        //returns percentage chart
        CompoundInterestActivity activity=this.activity;
        // objects must be a Contract[] array. Only element 0 is read, here and again for the line
        // chart.
        Contract compoundOutput=((Contract[])objects)[0];
        float fontSize=textSize;
        int headerColor= NavyBoldTextFactory.headerColor;
        ArrayList<Object> data=new ArrayList<Object>();
        // Index 0 of colors, xLabels and the bar styles built below is the deposit bar, and index
        // 1 is the interest bar, so these arrays must stay in the same order.
        int [] colors=new int[]{Color.RED,Color.parseColor("#006400")};
        String [] xLabels=new String[]{"Deposit","Interest"};
        app.chart.style.ChartRenderer dr;
        double a=(compoundOutput.thirdAmount).doubleValue();//deposit
        double b=(compoundOutput.fourthAmount).doubleValue();//interest
        // The label embeds the raw double with no rounding; for example, a=62.5 gives "Deposit -
        // (62.5)%", and a long fraction shows in full.
        xLabels[0]=new StringBuilder().append(xLabels[0])
                .append(' ').append('-')
                .append(' ').append('(').append(a).append(')').append('%')
                .toString();//deposit
        xLabels[1]=new StringBuilder().append(xLabels[1])
                .append(' ').append('-')
                .append(' ').append('(').append(b).append(')').append('%')
                .toString();//interest

        app.chart.style.BarChartConfig config=new app.chart.style.BarChartConfig();
        app.chart.data.BarChartData data0=new app.chart.data.BarChartData("");
        data0.add(xLabels[0],a);
        data0.add(xLabels[1],b);//interest
        // Adds one bar style per data point, in the same order as data0's entries, so each bar
        // picks up its matching color.
        for(int i=0;i<2;i++){
            app.chart.style.BarSeriesStyle style=new app.chart.style.BarSeriesStyle();
            style.color=colors[i];
            style.displayChartValues=false;
            config.seriesRenderers.add(style);
        }
        config.showLegend=false;
        config.zoomButtonsVisible=false;
        config.displayValues=true;
        config.labelsColor=Color.BLACK;
        config.labelsTextSize=fontSize;
        config.legendTextSize=fontSize;
        config.startAngle=(float) 180;
        config.inScroll=true;
        data.add(NavyBoldTextFactory.createBoldText(activity,"Returns Percentage"));
        data.add(data0);
        data.add(config);
        uiDataSet.add(data);
        //growth trend chart
        Contract simpleInterestOutput=((Contract[])objects)[0];
        float textSize0= textSize;
        int year=simpleInterestOutput.secondIndex+1;
        ArrayList<Object> lineChartData=new ArrayList<Object>();
        app.chart.data.LineSeries s0, s1,s2;
        s0=new app.chart.data.LineSeries("Deposit");
        s1=new app.chart.data.LineSeries("Interest");
        s2=new app.chart.data.LineSeries("Maturity");
        // Every series starts at (0, 0), so the lines rise from the origin before the first yearly
        // point at x = 1.
        s0.addEntry(0.0, 0.0);
        s1.addEntry(0.0, 0.0);
        s2.addEntry(0.0, 0.0);
        ArrayList<CompoundInterestRow> candidates=simpleInterestOutput.clauses;
        int total=candidates.size();
        // Point i is read from row i*12-1, the last month of year i. With 30 rows, i=1 reads row
        // 11 and i=2 reads row 23. At i=3, 36>=30, so it reads row 29 and sets i past total, which
        // ends the loop after this pass.
        for(int i=1;i<=total;i++){
            // x is taken before i may be pushed past total below, so a partial final year still
            // plots at its own year number.
            double xValue=i;
            // each year uses its last month; the last year uses the final row
            int position=i*12;
            if(position>=total){
                position=total;
                i=total+1;
            }
            position--;

            CompoundInterestRow row=candidates.get(position);
            s0.addEntry(xValue, ReportUtils.toChartAmount(row.totalDeposit));
            s1.addEntry(xValue,  ReportUtils.toChartAmount(row.totalInterest));
            s2.addEntry(xValue,  ReportUtils.toChartAmount(row.balance));
        }
        // Series order is deposit, interest, maturity. The line styles must be added to dr.seriesRenderers in
        // the same order.
        app.chart.data.LineChartData data1=UiHelper.buildInvestmentSet(s0,s1,s2);
        app.chart.style.LineStyle lineStyle0=new app.chart.style.LineStyle();
        lineStyle0.color=Color.RED;
        lineStyle0.lineWidth=2;
        lineStyle0.fillPoints=false;
        app.chart.style.LineStyle lineStyle1=new app.chart.style.LineStyle();
        lineStyle1.color=Color.parseColor("#006400");
        lineStyle1.lineWidth=2;
        lineStyle1.fillPoints=false;
        app.chart.style.LineStyle lineStyle2=new app.chart.style.LineStyle();
        lineStyle2.color=Color.BLUE;
        lineStyle2.lineWidth=2;
        lineStyle2.fillPoints=false;
        dr=new app.chart.style.ChartRenderer();
        dr.applyBackgroundColor=true;
        dr.backgroundColor=Color.WHITE;
        dr.marginsColor=Color.WHITE;
        dr.axesColor=Color.BLACK;
        dr.labelsColor=Color.BLACK;
        dr.xLabelsColor=Color.BLACK;
        dr.yLabelsColors[0]=Color.BLACK;
        dr.setMaxX(year, 0);
        dr.showGridX=true;
        dr.showGridY=true;
        dr.gridColor=Color.LTGRAY;
        dr.panXEnabled=false;
        dr.panYEnabled=false;
        dr.zoomButtonsVisible=false;
        dr.zoomXEnabled=false;
        dr.zoomYEnabled=false;
        dr.fitLegend=false;
        dr.clickEnabled=false;
        dr.chartTitle="Years (X)  vs  Amount in Lakhs (Y)";
        dr.chartTitleTextSize=textSize0;
        dr.axisTitleTextSize=textSize0;
        dr.labelsTextSize=textSize0;
        dr.legendTextSize=textSize0;
        dr.xLabelsAlign=Paint.Align.LEFT;
        dr.yLabelsPadding=-5f;
        // Y labels take the same LEFT alignment as the X labels set just above.
        dr.setYLabelsAlign(dr.xLabelsAlign);
        dr.yLabelsVerticalPadding=-1f;
        dr.scale=1f;
        dr.inScroll=true;
        dr.seriesRenderers.add(lineStyle0);
        dr.seriesRenderers.add(lineStyle1);
        dr.seriesRenderers.add(lineStyle2);
        lineChartData.add(NavyBoldTextFactory.createBoldText(activity,"Growth Trend"));
        lineChartData.add(data1);
        lineChartData.add(dr);
        uiDataSet.add(lineChartData);
        return uiDataSet;
    }
    @Override
    public void onPostExecute(Object result){
        {	ArrayList<ArrayList<Object>> data=(ArrayList<ArrayList<Object>>)result;
            CompoundInterestActivity activity=this.activity;
            //PUT THE DATA IN THE UI
            activity.showGraphs(data);
        }
    }
}
