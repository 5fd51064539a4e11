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

/**
 * Prepares two charts, a returns-percentage split and a growth trend. Each one is a list holding a
 * title view, its data and its renderer settings, in that order, and both lists go to showGraphs.
 */
public class CompoundInterestChartTask extends AsyncTask{
    public CompoundInterestActivity activity;
    public float textSize;
    @Override
    public void onPreExecute(){}
    public CompoundInterestChartTask(Context context,float defaultTextSize){
        super();
        this.activity=(CompoundInterestActivity)context;
        this.textSize=defaultTextSize;
    }

    @Override
    public Object doInBackground(Object[] objects){
        ArrayList<Object> uiDataSet=new ArrayList<Object>();
        //returns percentage chart
        CompoundInterestActivity activity=this.activity;
        Contract compoundOutput=((Contract[])objects)[0];
        float fontSize=textSize;
        int headerColor= NavyBoldTextFactory.headerColor;
        ArrayList<Object> data=new ArrayList<Object>();
        // Colour order matches the label order: deposit red, interest dark green.
        int [] colors=new int[]{Color.RED,Color.parseColor("#006400")};
        String [] xLabels=new String[]{"Deposit","Interest"};
        app.chart.style.ChartRenderer dr;
        // The labels show these values as percentages. For example, a deposit value of 62.5 gives
        // "Deposit - (62.5)%".
        double a=(compoundOutput.thirdAmount).doubleValue();//deposit
        double b=(compoundOutput.fourthAmount).doubleValue();//interest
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
        // One style per entry, added in the same order as data0's entries so the colours line up.
        for(int i=0;i<2;i++){
            app.chart.style.BarSeriesStyle style=new app.chart.style.BarSeriesStyle();
            style.d_4=colors[i];
            style.e=false;
            config.p.add(style);
        }
        config.o=false;
        config.g=false;
        config.u=true;
        config.j=Color.BLACK;
        config.k=fontSize;
        config.l=fontSize;
        config.w=(float) 180;
        config.i=true;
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
        // Each series starts at (0,0), so every line begins at the origin before year 1.
        s0.addEntry(0.0, 0.0);
        s1.addEntry(0.0, 0.0);
        s2.addEntry(0.0, 0.0);
        ArrayList<CompoundInterestRow> candidates=simpleInterestOutput.clauses;
        int total=candidates.size();
        // Years are sampled as in the yearly report: the last month of each year, plus the final
        // row for a partial year. An empty list leaves only the origin points.
        for(int i=1;i<=total;i++){
            double xValue=i;
            // each year uses its last month; the last year uses the final row
            int position=i*12;
            if(position>=total){
                position=total;
                i=total+1;
            }
            // Turns the month count into a 0-based index.
            position--;

            CompoundInterestRow row=candidates.get(position);
            s0.addEntry(xValue, ReportUtils.toChartAmount(row.totalDeposit));
            s1.addEntry(xValue,  ReportUtils.toChartAmount(row.totalInterest));
            s2.addEntry(xValue,  ReportUtils.toChartAmount(row.balance));
        }
        // Series order is deposit, interest, maturity. The line styles must be added to dr.p in
        // the same order.
        app.chart.data.LineChartData data1=UiHelper.buildInvestmentSet(s0,s1,s2);
        app.chart.style.LineStyle lineStyle0=new app.chart.style.LineStyle();
        lineStyle0.d_4=Color.RED;
        lineStyle0.j=2;
        lineStyle0.f=false;
        app.chart.style.LineStyle lineStyle1=new app.chart.style.LineStyle();
        lineStyle1.d_4=Color.parseColor("#006400");
        lineStyle1.j=2;
        lineStyle1.f=false;
        app.chart.style.LineStyle lineStyle2=new app.chart.style.LineStyle();
        lineStyle2.d_4=Color.BLUE;
        lineStyle2.j=2;
        lineStyle2.f=false;
        dr=new app.chart.style.ChartRenderer();
        dr.b=true;
        dr.d_4=Color.WHITE;
        dr.G=Color.WHITE;
        dr.c=Color.BLACK;
        dr.j=Color.BLACK;
        dr.Q=Color.BLACK;
        dr.V[0]=Color.BLACK;
        dr.setMaxX(year, 0);
        dr.s=true;
        dr.t=true;
        dr.F=Color.LTGRAY;
        dr.M=false;
        dr.N=false;
        dr.g=false;
        dr.a0=false;
        dr.b0=false;
        dr.y=false;
        dr.h=false;
        dr.e="Years (X)  vs  Amount in Lakhs (Y)";
        dr.f=textSize0;
        dr.E=textSize0;
        dr.k=textSize0;
        dr.l=textSize0;
        dr.d0=Paint.Align.LEFT;
        dr.R=-5f;
        dr.setYLabelsAlign(dr.d0);
        dr.W=-1f;
        dr.X=1f;
        dr.i=true;
        dr.p.add(lineStyle0);
        dr.p.add(lineStyle1);
        dr.p.add(lineStyle2);
        // Title view, dataset, renderer: the same layout as the first chart's list.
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
