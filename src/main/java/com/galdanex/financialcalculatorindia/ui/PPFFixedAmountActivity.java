/*
 * Validates PPF deposit, frequency and interest-rate input on a four-tab screen and passes the
 * checked values to background tasks that build schedules, reports and charts. calculate reads the
 * Input tab and sends a FixedAmountData to PpfScheduleTask for a new account or a Rule to
 * PpfTableTask for an existing one. calculateExtension sends a BlockSchedule to
 * PpfFixedAmountTask. A valid run sets a calculated flag and calls disableControls, and showReport
 * and the graph methods turn the controls back on. emailReport collects the results the flags mark
 * as present and hands them to ReportHtmlTask.
 */
package com.galdanex.financialcalculatorindia.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.galdanex.financialcalculatorindia.R;
import com.google.android.gms.ads.AdView;

import app.calc.LoanConstants;
import app.bank.model.BlockSchedule;
import app.bank.model.FixedAmountData;
import app.bank.model.Rule;
import app.calculator.listeners.PPFFixedGraphListener;
import app.calculator.listeners.PPFFixedInputModeListener;
import app.calculator.listeners.PPFFixedPeriodListener;
import app.calculator.listeners.PPFFixedSpinnerListener;
import app.task.PpfFixedAmountTask;
import app.task.PpfScheduleTask;
import app.task.PpfTableTask;
import app.task.ReportHtmlTask;
import app.ui.util.UiHelper;
import d.c.b.a.b.c_2;
import d.c.b.a.f.e.m;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Fields are public and the activity passes itself to every listener and task constructor. The
 * calculated flags and the three data fields are the state shared between calculation, reset and
 * email.
 */
public class PPFFixedAmountActivity extends AppCompatActivity {
      /**
       * clearExtensionResults replaces this with a fresh BlockSchedule, and emailReport adds it
       * only while extensionCalculated is true.
       */
      public BlockSchedule extensionData;
      /**
       * onCreate starts this as an empty FixedAmountData so it is non-null before any run.
       * emailReport sends it when ppfCalculated is true and isNewAccount is true.
       */
      public FixedAmountData newAccountData;
      /**
       * Pixel text size read from textView1 in onCreate, then kept for later use.
       */
      public float textSize;
      /**
       * Set to true only after a fully valid extension input, and back to false by
       * clearExtensionResults. Together with ppfCalculated it decides whether the email button is
       * enabled.
       */
      public boolean extensionCalculated;
      /**
       * Chooses which Input-tab result emailReport includes: true picks newAccountData and false
       * picks existingAccountData. calculate sets it just before starting a task.
       */
      public boolean isNewAccount;
      /**
       * True after a valid Input-tab run and cleared first thing in clearResults. emailReport
       * includes the Input-tab result only while this is set.
       */
      public boolean ppfCalculated;
      public LinearLayout layoutChart;
      public LinearLayout extnGrowthChartLayout;
      public LinearLayout extnPercentageChartLayout;
      public LinearLayout growthChartLayout;
      /**
       * Container that receives the new-account input layout, inflated in onCreate before the
       * deposit, frequency and rate fields are looked up.
       */
      public LinearLayout layoutInputModeSelector;
      public LinearLayout percentageChartLayout;
      public RadioButton radioExtnGrowth;
      public RadioButton radioExtnPercentage;
      public RadioButton radioGrowth;
      public RadioButton radioLAndW;
      public RadioButton radioMonth;
      public RadioButton radioPercentage;
      public RadioButton radioYear;
      public RadioGroup radioGroupGraph;
      public RadioGroup radioGroupAccountsInput;
      public RadioGroup radioGroupReport;
      public RadioButton radioExistingAccount;
      public RadioButton radioNewAccount;
      public LinearLayout layoutReport;
      public Spinner spinnerDepositFrequency;
      public Spinner spinnerExtnDepositFrequency;
      public Spinner spinnerExtnPeriod;
      public Spinner spinnerExtnType;
      /**
       * Not looked up in onCreate. It must be assigned before calculate or clearInputs reach their
       * existing-account paths, because those read or reset it.
       */
      public Spinner spinnerCompletedYears;
      public TabHost tabHost;
      public TableLayout extnLoanWithdrawalReportTable;
      public TableLayout extnMonthlyReportTable;
      public TableLayout tableExtnResults;
      public TableLayout extnYearlyReportTable;
      public TableLayout loanWithdrawalReportTable;
      public TableLayout monthlyReportTable;
      public TableLayout tablePPFResults;
      public TableLayout yearlyReportTable;
      public Button buttonCalculate;
      public Button buttonEmail;
      public Button buttonExtnCalculate;
      public Button buttonExtnReset;
      public Button buttonReset;
      /**
       * Starts as an empty Rule from onCreate. emailReport uses it in place of newAccountData when
       * isNewAccount is false.
       */
      public Rule existingAccountData;
      public EditText editAnnualInterestRate;
      public EditText editDepositAmount;
      public EditText editExtnAnnualInterestRate;
      public EditText editExtnDepositAmount;
      public EditText editExtnAccountBalance;
      /**
       * Not looked up in onCreate. It must be assigned before the existing-account paths of
       * calculate, clearErrors or clearInputs use it.
       */
      public EditText editAccountBalance;

      /**
       * Handler for the Input tab. It clears old results and errors, then validates the fields for
       * the checked account radio. Checks run in a fixed order: deposit presence, yearly minimum,
       * yearly maximum, multiple-of check, rate presence, then rate range. The first failing check
       * sets one error and stops, so one tap flags at most one field. Only a fully valid input
       * disables the controls and starts a task.
       */
      public void calculate(View view) {
            clearResults();
            clearErrors();
            if (this.radioNewAccount.isChecked()) {
                  // The spinner position is stored unchanged as the frequency code in
                  // FixedAmountData. It is also the key for the yearly multiplier below.
                  int selectedItemPosition = this.spinnerDepositFrequency.getSelectedItemPosition();
                  String depositText = this.editDepositAmount.getText().toString();
                  String rateText = this.editAnnualInterestRate.getText().toString();
                  BigDecimal depositAmount = BigDecimal.ZERO;
                  // Both values start at zero so they hold a value on every error path, even
                  // though only the valid path reads them.
                  BigDecimal interestRate = depositAmount;
                  boolean valid = false;
                  // An empty string and unparsable text give the same message, since the
                  // converter's null result is handled like a blank field.
                  if (depositText.isEmpty()) {
                        this.editDepositAmount.setError("Enter the Deposit Amount");
                  } else {
                        depositAmount = app.util.ReportUtils.convertStringToBigDecimal(depositText);
                        if (depositAmount == null) {
                              this.editDepositAmount.setError("Enter the Deposit Amount");
                        } else {
                              // Yearly total implied by the selected deposit frequency
                              BigDecimal yearlyDeposit = BigDecimal.ZERO;
                              // Position 0 multiplies by 12, 1 by 6, 2 by 4, 3 by 3, 4 by 2, and 5
                              // takes the deposit as is. For example, 1,000 at position 2 gives
                              // 4,000 for the year. Any other position leaves the total at zero.
                              if (selectedItemPosition != 0) {
                                    if (selectedItemPosition != 1) {
                                          if (selectedItemPosition != 2) {
                                                if (selectedItemPosition != 3) {
                                                      if (selectedItemPosition != 4) {
                                                            if (selectedItemPosition == 5) {
                                                                  yearlyDeposit = depositAmount;
                                                            }
                                                      } else {
                                                            yearlyDeposit = depositAmount.multiply(new BigDecimal("2"));
                                                      }
                                                } else {
                                                      yearlyDeposit = depositAmount.multiply(new BigDecimal("3"));
                                                }
                                          } else {
                                                yearlyDeposit = depositAmount.multiply(new BigDecimal("4"));
                                          }
                                    } else {
                                          yearlyDeposit = depositAmount.multiply(new BigDecimal("6"));
                                    }
                              } else {
                                    yearlyDeposit = depositAmount.multiply(new BigDecimal("12"));
                              }
                              // Both bounds are tested on the yearly total, not on the single
                              // deposit. For example, 20,000 at position 0 gives 240,000, which
                              // exceeds the Rs.1,50,000 the maximum message names even though one
                              // deposit looks small.
                              if (yearlyDeposit.compareTo(LoanConstants.minLoan) == -1) {
                                    this.editDepositAmount.setError("Minimum deposit per financial year should be at least Rs.500/-");
                              } else if (yearlyDeposit.compareTo(LoanConstants.maxLoan) == 1) {
                                    this.editDepositAmount.setError("Maximum deposit per financial year should not exceed Rs.1,50,000/-");
                              } else if (depositAmount.remainder(LoanConstants.fee).compareTo(BigDecimal.ZERO) != 0) {
                                    this.editDepositAmount.setError("Deposit amount should be in multiples of Rs.5/-");
                              } else if (rateText.isEmpty()) {
                                    this.editAnnualInterestRate.setError("Enter the Annual Interest Rate");
                              } else {
                                    interestRate = app.util.ReportUtils.convertStringToBigDecimal(rateText);
                                    if (interestRate == null) {
                                          this.editAnnualInterestRate.setError("Enter the Annual Interest Rate");
                                    } else if (interestRate.compareTo(LoanConstants.one) == -1) {
                                          this.editAnnualInterestRate.setError("Annual Interest Rate should be at least 1%");
                                    } else if (interestRate.compareTo(LoanConstants.fifteen) == 1) {
                                          this.editAnnualInterestRate.setError("Annual Interest Rate should not exceed 15%");
                                    } else {
                                          valid = true;
                                    }
                              }
                        }
                  }
                  if (valid) {
                        // Set before the task starts so a later emailReport picks newAccountData
                        // rather than existingAccountData.
                        this.isNewAccount = true;
                        this.ppfCalculated = true;
                        // The buttons and the report and graph radios stay off until showReport or
                        // a graph method enables them again.
                        disableControls();
                        FixedAmountData fixedAmountData = new FixedAmountData();
                        fixedAmountData.depositAmount = depositAmount;
                        fixedAmountData.depositFrequency = selectedItemPosition;
                        fixedAmountData.interestRate = interestRate;
                        // A new account is always scheduled over a fixed 15 years, whatever the
                        // other input.
                        fixedAmountData.tenureYears = 15;
                        // The task receives the data as a one-element varargs array.
                        new PpfScheduleTask(this).execute(new FixedAmountData[]{fixedAmountData});
                  }
            }
            // This is a separate if rather than an else, so each branch depends only on its own
            // radio being checked.
            if (this.radioExistingAccount.isChecked()) {
                  int selectedItemPosition = this.spinnerDepositFrequency.getSelectedItemPosition();
                  // Completed-years position p leaves 14 - p years. For example, position 0 gives
                  // 14 and position 4 gives 10.
                  int remainingYears = 15 - (this.spinnerCompletedYears.getSelectedItemPosition() + 1);
                  String balanceText = this.editAccountBalance.getText().toString();
                  String depositText = this.editDepositAmount.getText().toString();
                  String rateText = this.editAnnualInterestRate.getText().toString();
                  // All three values can share the ZERO instance because BigDecimal is immutable.
                  // Each one is reassigned rather than modified.
                  BigDecimal accountBalance = BigDecimal.ZERO;
                  BigDecimal depositAmount = accountBalance;
                  BigDecimal interestRate = accountBalance;
                  boolean valid = false;
                  // For an existing account a blank balance is an error. The Extn tab instead
                  // treats a blank balance as zero.
                  if (balanceText.isEmpty()) {
                        this.editAccountBalance.setError("Enter PPF Account Balance Amount");
                  } else {
                        accountBalance = app.util.ReportUtils.convertStringToBigDecimal(balanceText);
                        if (accountBalance == null) {
                              this.editAccountBalance.setError("Enter PPF Account Balance Amount");
                        } else if (depositText.isEmpty()) {
                              this.editDepositAmount.setError("Enter the Deposit Amount");
                        } else {
                              depositAmount = app.util.ReportUtils.convertStringToBigDecimal(depositText);
                              if (depositAmount == null) {
                                    this.editDepositAmount.setError("Enter the Deposit Amount");
                              } else {
                                    // Yearly total implied by the selected deposit frequency
                                    BigDecimal yearlyDeposit = BigDecimal.ZERO;
                                    // Uses the same position-to-multiplier table as the
                                    // new-account branch. Change both together if the frequency
                                    // spinner changes.
                                    if (selectedItemPosition != 0) {
                                          if (selectedItemPosition != 1) {
                                                if (selectedItemPosition != 2) {
                                                      if (selectedItemPosition != 3) {
                                                            if (selectedItemPosition != 4) {
                                                                  if (selectedItemPosition == 5) {
                                                                        yearlyDeposit = depositAmount;
                                                                  }
                                                            } else {
                                                                  yearlyDeposit = depositAmount.multiply(new BigDecimal("2"));
                                                            }
                                                      } else {
                                                            yearlyDeposit = depositAmount.multiply(new BigDecimal("3"));
                                                      }
                                                } else {
                                                      yearlyDeposit = depositAmount.multiply(new BigDecimal("4"));
                                                }
                                          } else {
                                                yearlyDeposit = depositAmount.multiply(new BigDecimal("6"));
                                          }
                                    } else {
                                          yearlyDeposit = depositAmount.multiply(new BigDecimal("12"));
                                    }
                                    // Applies the same yearly bounds, multiple check and rate
                                    // range as the new-account branch, in the same order.
                                    if (yearlyDeposit.compareTo(LoanConstants.minLoan) == -1) {
                                          this.editDepositAmount.setError("Minimum deposit per financial year should be at least Rs.500/-");
                                    } else if (yearlyDeposit.compareTo(LoanConstants.maxLoan) == 1) {
                                          this.editDepositAmount.setError("Maximum deposit per financial year should not exceed Rs.1,50,000/-");
                                    } else if (depositAmount.remainder(LoanConstants.fee).compareTo(BigDecimal.ZERO) != 0) {
                                          this.editDepositAmount.setError("Deposit amount should be in multiples of Rs.5/-");
                                    } else if (rateText.isEmpty()) {
                                          this.editAnnualInterestRate.setError("Enter the Annual Interest Rate");
                                    } else {
                                          interestRate = app.util.ReportUtils.convertStringToBigDecimal(rateText);
                                          if (interestRate == null) {
                                                this.editAnnualInterestRate.setError("Enter the Annual Interest Rate");
                                          } else if (interestRate.compareTo(LoanConstants.one) == -1) {
                                                this.editAnnualInterestRate.setError("Annual Interest Rate should be at least 1%");
                                          } else if (interestRate.compareTo(LoanConstants.fifteen) == 1) {
                                                this.editAnnualInterestRate.setError("Annual Interest Rate should not exceed 15%");
                                          } else {
                                                valid = true;
                                          }
                                    }
                              }
                        }
                  }
                  if (valid) {
                        // False makes emailReport pick existingAccountData for the Input-tab
                        // result.
                        this.isNewAccount = false;
                        this.ppfCalculated = true;
                        disableControls();
                        Rule rule = new Rule();
                        // Field mapping for PpfTableTask: the balance goes in thirdAmount, the
                        // deposit in sixthAmount, the rate in firstAmount and the remaining years
                        // in cycles.
                        rule.thirdAmount = accountBalance;
                        rule.sixthAmount = depositAmount;
                        // Rule uses frequency codes 3 to 8 for spinner positions 0 to 5. Keep this
                        // offset if the spinner order changes. Any other position leaves
                        // roundingMode at its default.
                        if (selectedItemPosition == 0) {
                              rule.roundingMode = 3;
                        } else if (selectedItemPosition == 1) {
                              rule.roundingMode = 4;
                        } else if (selectedItemPosition == 2) {
                              rule.roundingMode = 5;
                        } else if (selectedItemPosition == 3) {
                              rule.roundingMode = 6;
                        } else if (selectedItemPosition == 4) {
                              rule.roundingMode = 7;
                        } else if (selectedItemPosition == 5) {
                              rule.roundingMode = 8;
                        }
                        rule.firstAmount = interestRate;
                        rule.cycles = remainingYears;
                        // periods and precision are set to the same constants on every
                        // existing-account run and do not depend on any input.
                        rule.periods = 0;
                        rule.precision = 8;
                        // The Rule is passed as a one-element array, just as the new-account
                        // branch passes its data.
                        new PpfTableTask(this).execute(new Rule[]{rule});
                  }
            }
      }

      /**
       * Handler for the Extn tab. Type position 0 validates an extension that includes deposits,
       * and position 1 validates one with only a balance. Any other position clears the extension
       * results and does nothing else. It leaves Input-tab results and errors alone and clears
       * none of the Extn field errors, so resetExtension is what removes them.
       */
      public void calculateExtension(View view) {
            clearExtensionResults();
            int selectedItemPosition = this.spinnerExtnType.getSelectedItemPosition();
            if (selectedItemPosition == 0) {
                  // The frequency position is copied unchanged into BlockSchedule.depositFrequency
                  // and also selects the yearly multiplier.
                  int frequencyPosition = this.spinnerExtnDepositFrequency.getSelectedItemPosition();
                  int periodPosition = this.spinnerExtnPeriod.getSelectedItemPosition();
                  String balanceText = this.editExtnAccountBalance.getText().toString();
                  String depositText = this.editExtnDepositAmount.getText().toString();
                  String rateText = this.editExtnAnnualInterestRate.getText().toString();
                  boolean valid = false;
                  // A blank balance is taken as 0.00, so an extension can start from nothing.
                  // Unlike the Input tab, a blank balance sets no error.
                  if (balanceText.isEmpty()) {
                        balanceText = "0.00";
                  }
                  // Text that is present but not a number still gives null here, and that is
                  // reported as a balance error.
                  BigDecimal accountBalance = app.util.ReportUtils.convertStringToBigDecimal(balanceText);
                  BigDecimal depositAmount = BigDecimal.ZERO;
                  BigDecimal interestRate = BigDecimal.ZERO;
                  // Stays at 5 on every error path. It is only read when valid becomes true.
                  int extensionYears = 5;
                  if (accountBalance == null) {
                        this.editExtnAccountBalance.setError("Enter PPF Account Balance Amount");
                  } else if (depositText.isEmpty()) {
                        this.editExtnDepositAmount.setError("Enter the Deposit Amount");
                  } else {
                        depositAmount = app.util.ReportUtils.convertStringToBigDecimal(depositText);
                        if (depositAmount == null) {
                              this.editExtnDepositAmount.setError("Enter the Deposit Amount");
                        } else {
                              // Yearly total implied by the selected deposit frequency
                              BigDecimal yearlyDeposit = BigDecimal.ZERO;
                              // Uses the same multiplier table as calculate: position 0 is ×12 and
                              // position 5 is ×1, and any other position gives zero.
                              if (frequencyPosition != 0) {
                                    if (frequencyPosition != 1) {
                                          if (frequencyPosition != 2) {
                                                if (frequencyPosition != 3) {
                                                      if (frequencyPosition != 4) {
                                                            if (frequencyPosition == 5) {
                                                                  yearlyDeposit = depositAmount;
                                                            }
                                                      } else {
                                                            yearlyDeposit = depositAmount.multiply(new BigDecimal("2"));
                                                      }
                                                } else {
                                                      yearlyDeposit = depositAmount.multiply(new BigDecimal("3"));
                                                }
                                          } else {
                                                yearlyDeposit = depositAmount.multiply(new BigDecimal("4"));
                                          }
                                    } else {
                                          yearlyDeposit = depositAmount.multiply(new BigDecimal("6"));
                                    }
                              } else {
                                    yearlyDeposit = depositAmount.multiply(new BigDecimal("12"));
                              }
                              // The extension has no minimum check, so a zero deposit passes. Zero
                              // is below the maximum and leaves no remainder.
                              if (yearlyDeposit.compareTo(LoanConstants.maxLoan) == 1) {
                                    this.editExtnDepositAmount.setError("Maximum deposit per financial year should not exceed Rs.1,50,000/-");
                              } else if (depositAmount.remainder(LoanConstants.fee).compareTo(BigDecimal.ZERO) != 0) {
                                    this.editExtnDepositAmount.setError("Deposit amount should be in multiples of Rs.5/-");
                              } else if (rateText.isEmpty()) {
                                    this.editExtnAnnualInterestRate.setError("Enter the Annual Interest Rate");
                              } else {
                                    interestRate = app.util.ReportUtils.convertStringToBigDecimal(rateText);
                                    if (interestRate == null) {
                                          this.editExtnAnnualInterestRate.setError("Enter the Annual Interest Rate");
                                    } else if (interestRate.compareTo(LoanConstants.one) == -1) {
                                          this.editExtnAnnualInterestRate.setError("Annual Interest Rate should be at least 1%");
                                    } else if (interestRate.compareTo(LoanConstants.fifteen) == 1) {
                                          this.editExtnAnnualInterestRate.setError("Annual Interest Rate should not exceed 15%");
                                    } else {
                                          valid = true;
                                    }
                              }
                              // Extension period in years, in blocks of five
                              extensionYears = periodPosition != 1 ? periodPosition != 2 ? periodPosition != 3 ? periodPosition != 4 ? periodPosition != 5 ? periodPosition != 6 ? periodPosition != 7 ? periodPosition != 8 ? periodPosition != 9 ? 5 : 50 : 45 : 40 : 35 : 30 : 25 : 20 : 15 : 10;
                        }
                  }
                  if (valid) {
                        // Unlike calculate, this path leaves isNewAccount and ppfCalculated
                        // unchanged, so an earlier Input-tab result remains part of emailReport.
                        this.extensionCalculated = true;
                        disableControls();
                        BlockSchedule blockSchedule = new BlockSchedule();
                        blockSchedule.openingBalance = accountBalance;
                        blockSchedule.depositAmount = depositAmount;
                        blockSchedule.depositFrequency = frequencyPosition;
                        blockSchedule.interestRate = interestRate;
                        blockSchedule.extensionYears = extensionYears;
                        // Every extension, with or without deposits, goes to the same task and
                        // differs only in the BlockSchedule values.
                        new PpfFixedAmountTask(this).execute(new BlockSchedule[]{blockSchedule});
                  }
            }
            // Balance-only extension: the deposit is fixed at zero and only the balance and rate
            // are validated. The deposit and frequency fields are ignored.
            if (selectedItemPosition == 1) {
                  int periodPosition = this.spinnerExtnPeriod.getSelectedItemPosition();
                  String balanceText = this.editExtnAccountBalance.getText().toString();
                  String rateText = this.editExtnAnnualInterestRate.getText().toString();
                  BigDecimal depositAmount = BigDecimal.ZERO;
                  // A blank balance becomes 0.00 here too, so a run from a zero balance with no
                  // deposits is accepted.
                  if (balanceText.isEmpty()) {
                        balanceText = "0.00";
                  }
                  BigDecimal accountBalance = app.util.ReportUtils.convertStringToBigDecimal(balanceText);
                  BigDecimal interestRate = BigDecimal.ZERO;
                  boolean valid = false;
                  if (accountBalance == null) {
                        this.editExtnAccountBalance.setError("Enter PPF Account Balance Amount");
                  } else if (rateText.isEmpty()) {
                        this.editExtnAnnualInterestRate.setError("Enter the Annual Interest Rate");
                  } else {
                        interestRate = app.util.ReportUtils.convertStringToBigDecimal(rateText);
                        if (interestRate == null) {
                              this.editExtnAnnualInterestRate.setError("Enter the Annual Interest Rate");
                        } else if (interestRate.compareTo(LoanConstants.one) == -1) {
                              this.editExtnAnnualInterestRate.setError("Annual Interest Rate should be at least 1%");
                        } else if (interestRate.compareTo(LoanConstants.fifteen) == 1) {
                              this.editExtnAnnualInterestRate.setError("Annual Interest Rate should not exceed 15%");
                        } else {
                              valid = true;
                        }
                  }
                  if (valid) {
                        this.extensionCalculated = true;
                        disableControls();
                        BlockSchedule blockSchedule = new BlockSchedule();
                        blockSchedule.openingBalance = accountBalance;
                        blockSchedule.depositAmount = depositAmount;
                        // The frequency code is fixed at 0 because no deposits are made. The
                        // multiplier table is not consulted on this path.
                        blockSchedule.depositFrequency = 0;
                        blockSchedule.interestRate = interestRate;
                        // Gives the same mapping as the nested conditional in the deposit branch:
                        // 5 years per step, with position 0 and unknown positions giving 5. Keep
                        // both in step if the period spinner changes.
                        int extensionYears = 5;
                        if (periodPosition == 0) {
                              extensionYears = 5;
                        } else if (periodPosition == 1) {
                              extensionYears = 10;
                        } else if (periodPosition == 2) {
                              extensionYears = 15;
                        } else if (periodPosition == 3) {
                              extensionYears = 20;
                        } else if (periodPosition == 4) {
                              extensionYears = 25;
                        } else if (periodPosition == 5) {
                              extensionYears = 30;
                        } else if (periodPosition == 6) {
                              extensionYears = 35;
                        } else if (periodPosition == 7) {
                              extensionYears = 40;
                        } else if (periodPosition == 8) {
                              extensionYears = 45;
                        } else if (periodPosition == 9) {
                              extensionYears = 50;
                        }
                        blockSchedule.extensionYears = extensionYears;
                        new PpfFixedAmountTask(this).execute(new BlockSchedule[]{blockSchedule});
                  }
            }
      }

      /**
       * Builds a list of zero to two result objects in a fixed order: the Input-tab result first,
       * then the extension result. It uses a raw ArrayList so FixedAmountData, Rule and
       * BlockSchedule can share one list. ReportHtmlTask receives the list as a one-element array.
       */
      public void emailReport(View view) {
            ArrayList arrayList = new ArrayList();
            if (this.ppfCalculated) {
                  // Only one Input-tab result is ever added, chosen by isNewAccount at the time of
                  // the last valid calculate.
                  arrayList.add(this.isNewAccount ? this.newAccountData : this.existingAccountData);
            }
            if (this.extensionCalculated) {
                  arrayList.add(this.extensionData);
            }
            new ReportHtmlTask(this).execute(new ArrayList[]{arrayList});
      }

      @Override
      public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setContentView(R.layout.activity_ppf_fixed_amount);
            ((GlobalApplication) getApplication()).getTracker(GlobalApplication.TrackerId.APP_TRACKER);
            app.util.ReportUtils.setUpAdView((AdView) findViewById(R.id.adView));
            this.tabHost = (TabHost) findViewById(16908306);
            this.radioGroupAccountsInput = (RadioGroup) findViewById(R.id.radioGroupPPFAccountsInput);
            this.radioNewAccount = (RadioButton) findViewById(R.id.radioPPFInputNewAccount);
            // The new-account radio starts checked, which matches isNewAccount being true below
            // and the new-account layout inflated next.
            this.radioNewAccount.setChecked(true);
            this.radioExistingAccount = (RadioButton) findViewById(R.id.radioPPFInputExistingAccount);
            this.layoutInputModeSelector = (LinearLayout) findViewById(R.id.layoutPPFFixedAccountsInputModeSelector);
            // The inflated view is attached here. The deposit, frequency and rate fields are
            // looked up only after this call.
            this.layoutInputModeSelector.addView(getLayoutInflater().inflate(R.layout.layout_ppf_fixed_input_new_account, this.layoutInputModeSelector, false));
            this.editDepositAmount = (EditText) findViewById(R.id.editDepositAmount);
            this.spinnerDepositFrequency = (Spinner) findViewById(R.id.spinnerDepositFrequency);
            this.editAnnualInterestRate = (EditText) findViewById(R.id.editAnnualInterestRate);
            this.buttonCalculate = (Button) findViewById(R.id.buttonCalculate);
            this.buttonReset = (Button) findViewById(R.id.buttonReset);
            this.tablePPFResults = (TableLayout) findViewById(R.id.tablePPFResults);
            this.editExtnAccountBalance = (EditText) findViewById(R.id.editExtnPPFAccountBalance);
            this.spinnerExtnPeriod = (Spinner) findViewById(R.id.spinnerExtnPeriod);
            this.spinnerExtnType = (Spinner) findViewById(R.id.spinnerExtnType);
            this.editExtnDepositAmount = (EditText) findViewById(R.id.editExtnDepositAmount);
            this.spinnerExtnDepositFrequency = (Spinner) findViewById(R.id.spinnerExtnDepositFrequency);
            this.editExtnAnnualInterestRate = (EditText) findViewById(R.id.editExtnAnnualInterestRate);
            this.buttonExtnCalculate = (Button) findViewById(R.id.buttonExtnCalculate);
            this.buttonExtnReset = (Button) findViewById(R.id.buttonExtnReset);
            this.tableExtnResults = (TableLayout) findViewById(R.id.tableExtnResults);
            this.radioGroupReport = (RadioGroup) findViewById(R.id.radioGroupReport);
            this.radioYear = (RadioButton) findViewById(R.id.radioButtonYear);
            this.radioMonth = (RadioButton) findViewById(R.id.radioButtonMonth);
            this.radioLAndW = (RadioButton) findViewById(R.id.radioButtonLAndW);
            this.buttonEmail = (Button) findViewById(R.id.buttonEmail);
            // Email stays off until a report has been shown with at least one calculated flag set.
            this.buttonEmail.setEnabled(false);
            this.layoutReport = (LinearLayout) findViewById(R.id.scrollReport);
            // The six report tables exist only in code. showReport fills the first three, and
            // layoutReport shows one table at a time.
            this.yearlyReportTable = new TableLayout(this);
            this.monthlyReportTable = new TableLayout(this);
            this.loanWithdrawalReportTable = new TableLayout(this);
            this.extnYearlyReportTable = new TableLayout(this);
            this.extnMonthlyReportTable = new TableLayout(this);
            this.extnLoanWithdrawalReportTable = new TableLayout(this);
            TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams();
            TableLayout.LayoutParams layoutParams2 = new TableLayout.LayoutParams();
            TableLayout.LayoutParams layoutParams3 = new TableLayout.LayoutParams();
            TableLayout.LayoutParams layoutParams4 = new TableLayout.LayoutParams();
            TableLayout.LayoutParams layoutParams5 = new TableLayout.LayoutParams();
            TableLayout.LayoutParams layoutParams6 = new TableLayout.LayoutParams();
            // -1 is MATCH_PARENT, so each table fills its parent in both directions. All columns
            // stretch to share the width.
            layoutParams.width = -1;
            layoutParams.height = -1;
            this.yearlyReportTable.setLayoutParams(layoutParams);
            this.yearlyReportTable.setStretchAllColumns(true);
            layoutParams2.width = -1;
            layoutParams2.height = -1;
            this.monthlyReportTable.setLayoutParams(layoutParams2);
            this.monthlyReportTable.setStretchAllColumns(true);
            layoutParams3.width = -1;
            layoutParams3.height = -1;
            this.loanWithdrawalReportTable.setLayoutParams(layoutParams3);
            this.loanWithdrawalReportTable.setStretchAllColumns(true);
            layoutParams4.width = -1;
            layoutParams4.height = -1;
            this.extnYearlyReportTable.setLayoutParams(layoutParams4);
            this.extnYearlyReportTable.setStretchAllColumns(true);
            layoutParams5.width = -1;
            layoutParams5.height = -1;
            this.extnMonthlyReportTable.setLayoutParams(layoutParams5);
            this.extnMonthlyReportTable.setStretchAllColumns(true);
            layoutParams6.width = -1;
            layoutParams6.height = -1;
            this.extnLoanWithdrawalReportTable.setLayoutParams(layoutParams6);
            this.extnLoanWithdrawalReportTable.setStretchAllColumns(true);
            this.radioGroupGraph = (RadioGroup) findViewById(R.id.radioGroupGraph);
            this.radioPercentage = (RadioButton) findViewById(R.id.radioButtonPercentage);
            this.radioGrowth = (RadioButton) findViewById(R.id.radioButtonGrowth);
            this.radioExtnPercentage = (RadioButton) findViewById(R.id.radioButtonExtnPercentage);
            this.radioExtnGrowth = (RadioButton) findViewById(R.id.radioButtonExtnGrowth);
            this.layoutChart = (LinearLayout) findViewById(R.id.layoutChart);
            this.percentageChartLayout = new LinearLayout(this);
            this.growthChartLayout = new LinearLayout(this);
            // The four chart containers share one LayoutParams instance and are all vertical,
            // since orientation 1 is LinearLayout.VERTICAL.
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.percentageChartLayout.setLayoutParams(layoutParams7);
            this.percentageChartLayout.setOrientation(1);
            this.growthChartLayout.setLayoutParams(layoutParams7);
            this.growthChartLayout.setOrientation(1);
            this.extnPercentageChartLayout = new LinearLayout(this);
            this.extnGrowthChartLayout = new LinearLayout(this);
            this.extnPercentageChartLayout.setLayoutParams(layoutParams7);
            this.extnPercentageChartLayout.setOrientation(1);
            this.extnGrowthChartLayout.setLayoutParams(layoutParams7);
            this.extnGrowthChartLayout.setOrientation(1);
            // Empty defaults so the three data fields are non-null before any calculation has run.
            this.newAccountData = new FixedAmountData();
            this.existingAccountData = new Rule();
            this.extensionData = new BlockSchedule();
            this.textSize = ((TextView) findViewById(R.id.textView1)).getTextSize();
            this.isNewAccount = true;
            this.ppfCalculated = false;
            this.extensionCalculated = false;
            // TabHost requires setup() before addTab when it is found by id. Tab 0, the Input tab,
            // is shown first.
            this.tabHost.setup();
            this.tabHost.addTab(UiHelper.createTabSpec(this.tabHost, "tabCalculator", R.id.tabCalculator, "Input"));
            this.tabHost.addTab(UiHelper.createTabSpec(this.tabHost, "tabExtension", R.id.tabExtension, "Extn"));
            this.tabHost.addTab(UiHelper.createTabSpec(this.tabHost, "tabReport", R.id.tabReport, "Report"));
            this.tabHost.addTab(UiHelper.createTabSpec(this.tabHost, "tabGraph", R.id.tabGraph, "Graph"));
            this.tabHost.setCurrentTab(0);
            // The listeners are constructed with this activity and set after all the views they
            // might touch exist.
            this.radioGroupAccountsInput.setOnCheckedChangeListener(new PPFFixedInputModeListener(this));
            this.spinnerExtnType.setOnItemSelectedListener(new PPFFixedSpinnerListener(this));
            this.radioGroupReport.setOnCheckedChangeListener(new PPFFixedPeriodListener(this));
            this.radioGroupGraph.setOnCheckedChangeListener(new PPFFixedGraphListener(this));
      }

      @Override
      public void onStart() {
            super.onStart();
            List<Runnable> pendingRunnables = c_2.j;
            // Gets an object through m.b(this).f() and calls c with this activity unless the
            // object's h flag is set. onStop mirrors this with d.
            c_2 instance = m.b(this).f();
            if (!instance.h) {
                  instance.c(this);
            }
      }

      @Override
      public void onStop() {
            super.onStop();
            List<Runnable> pendingRunnables = c_2.j;
            // Same lookup as onStart, with d called in place of c under the same h check.
            c_2 instance = m.b(this).f();
            if (!instance.h) {
                  instance.d(this);
            }
      }

      /**
       * Full Input-tab reset: results and errors are cleared before the inputs, and only for the
       * checked account radio. Extension results are left untouched.
       */
      public void reset(View view) {
            clearResults();
            clearErrors();
            clearInputs();
      }

      /**
       * Clears extension results, empties the three Extn text fields and their error markers, and
       * returns the type, frequency and period spinners to position 0. Errors are cleared here
       * because calculateExtension never clears them.
       */
      public void resetExtension(View view) {
            clearExtensionResults();
            this.editExtnAccountBalance.setText("");
            this.editExtnAccountBalance.setError((CharSequence) null);
            this.spinnerExtnType.setSelection(0);
            this.editExtnDepositAmount.setText("");
            this.editExtnDepositAmount.setError((CharSequence) null);
            this.spinnerExtnDepositFrequency.setSelection(0);
            this.editExtnAnnualInterestRate.setText("");
            this.editExtnAnnualInterestRate.setError((CharSequence) null);
            this.spinnerExtnPeriod.setSelection(0);
      }

      /**
       * Swaps the chart area to the extension percentage chart. It turns back on all four graph
       * radios that disableControls turned off, but not the buttons or report radios.
       */
      public void showExtnPercentageGraph() {
            this.layoutChart.removeAllViews();
            this.layoutChart.addView(this.extnPercentageChartLayout);
            this.radioExtnPercentage.setChecked(true);
            this.radioPercentage.setEnabled(true);
            this.radioGrowth.setEnabled(true);
            this.radioExtnPercentage.setEnabled(true);
            this.radioExtnGrowth.setEnabled(true);
      }

      /**
       * Same as showExtnPercentageGraph but for the Input-tab percentage chart. The two differ
       * only in the container shown and the radio checked.
       */
      public void showPercentageGraph() {
            this.layoutChart.removeAllViews();
            this.layoutChart.addView(this.percentageChartLayout);
            this.radioPercentage.setChecked(true);
            this.radioPercentage.setEnabled(true);
            this.radioGrowth.setEnabled(true);
            this.radioExtnPercentage.setEnabled(true);
            this.radioExtnGrowth.setEnabled(true);
      }

      /**
       * Expects at least three row lists: index 0 is yearly, 1 is monthly and 2 is loan and
       * withdrawal. Fewer lists throw IndexOutOfBoundsException. Rows are appended to the
       * Input-tab tables, so those tables must be emptied first, which clearResults does. It then
       * shows the yearly table and turns the buttons and report radios back on.
       */
      public void showReport(ArrayList<ArrayList<TableRow>> arrayList) {
            Iterator it = arrayList.get(0).iterator();
            while (it.hasNext()) {
                  this.yearlyReportTable.addView((TableRow) it.next());
            }
            Iterator it2 = arrayList.get(1).iterator();
            while (it2.hasNext()) {
                  this.monthlyReportTable.addView((TableRow) it2.next());
            }
            Iterator it3 = arrayList.get(2).iterator();
            while (it3.hasNext()) {
                  this.loanWithdrawalReportTable.addView((TableRow) it3.next());
            }
            // Only one report table is attached at a time. This resets the view to the yearly
            // table to match the radio checked next.
            this.layoutReport.removeAllViews();
            this.layoutReport.addView(this.yearlyReportTable);
            this.radioYear.setChecked(true);
            // Email is enabled when either calculated flag is true.
            if (this.ppfCalculated || this.extensionCalculated) {
                  this.buttonEmail.setEnabled(true);
            } else {
                  this.buttonEmail.setEnabled(false);
            }
            // Reverses the button and report-radio half of disableControls. The graph radios are
            // turned on by the graph methods.
            this.buttonCalculate.setEnabled(true);
            this.buttonReset.setEnabled(true);
            this.buttonExtnCalculate.setEnabled(true);
            this.buttonExtnReset.setEnabled(true);
            this.radioYear.setEnabled(true);
            this.radioMonth.setEnabled(true);
            this.radioLAndW.setEnabled(true);
      }

      /**
       * Empties the Input-tab results, the three Input report tables, the report area and both
       * Input-tab charts, and resets the report and graph radios.
       */
      public final void clearResults() {
            // Cleared first, so the email check below depends only on whether an extension result
            // still stands.
            this.ppfCalculated = false;
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.editDepositAmount.getWindowToken(), 0);
            this.tablePPFResults.removeAllViews();
            this.radioYear.setChecked(true);
            this.yearlyReportTable.removeAllViews();
            this.monthlyReportTable.removeAllViews();
            this.loanWithdrawalReportTable.removeAllViews();
            this.layoutReport.removeAllViews();
            // For example, after a valid extension, clearing the Input tab leaves email enabled
            // because extensionCalculated is still true.
            if (!this.ppfCalculated && !this.extensionCalculated) {
                  this.buttonEmail.setEnabled(false);
            } else {
                  this.buttonEmail.setEnabled(true);
            }
            this.radioPercentage.setChecked(true);
            this.percentageChartLayout.removeAllViews();
            this.growthChartLayout.removeAllViews();
            this.layoutChart.removeAllViews();
      }

      /**
       * Clears only the errors of the checked account mode. Extension field errors are left to
       * resetExtension.
       */
      public final void clearErrors() {
            if (this.radioNewAccount.isChecked()) {
                  this.editDepositAmount.setError((CharSequence) null);
                  this.editAnnualInterestRate.setError((CharSequence) null);
            }
            if (this.radioExistingAccount.isChecked()) {
                  this.editAccountBalance.setError((CharSequence) null);
                  this.editDepositAmount.setError((CharSequence) null);
                  this.editAnnualInterestRate.setError((CharSequence) null);
            }
      }

      /**
       * Clears text and returns spinners to position 0 only for the checked mode. The
       * existing-account path also resets the balance and completed-years inputs.
       */
      public final void clearInputs() {
            if (this.radioNewAccount.isChecked()) {
                  this.editDepositAmount.setText("");
                  this.spinnerDepositFrequency.setSelection(0);
                  this.editAnnualInterestRate.setText("");
            }
            if (this.radioExistingAccount.isChecked()) {
                  this.editAccountBalance.setText("");
                  this.editDepositAmount.setText("");
                  this.spinnerDepositFrequency.setSelection(0);
                  this.editAnnualInterestRate.setText("");
                  this.spinnerCompletedYears.setSelection(0);
            }
      }

      /**
       * Locks every calculate and reset button and all report and graph radios while a task runs.
       * showReport reverses the buttons and report radios, and the graph methods reverse the graph
       * radios.
       */
      public final void disableControls() {
            this.buttonCalculate.setEnabled(false);
            this.buttonReset.setEnabled(false);
            this.buttonExtnCalculate.setEnabled(false);
            this.buttonExtnReset.setEnabled(false);
            this.radioYear.setEnabled(false);
            this.radioMonth.setEnabled(false);
            this.radioLAndW.setEnabled(false);
            this.radioPercentage.setEnabled(false);
            this.radioGrowth.setEnabled(false);
            this.radioExtnPercentage.setEnabled(false);
            this.radioExtnGrowth.setEnabled(false);
      }

      @SuppressLint({"WrongConstant"})
      public final void clearExtensionResults() {
            this.extensionCalculated = false;
            // The fresh object means emailReport cannot pick up values from an earlier extension
            // run, on top of the flag check.
            this.extensionData = new BlockSchedule();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.editExtnDepositAmount.getWindowToken(), 0);
            this.tableExtnResults.removeAllViews();
            this.extnYearlyReportTable.removeAllViews();
            this.extnMonthlyReportTable.removeAllViews();
            this.extnLoanWithdrawalReportTable.removeAllViews();
            this.radioYear.setChecked(true);
            // extensionCalculated was cleared above, so email stays enabled only when
            // ppfCalculated is true.
            if (!this.ppfCalculated && !this.extensionCalculated) {
                  this.buttonEmail.setEnabled(false);
            } else {
                  this.buttonEmail.setEnabled(true);
            }
            this.extnPercentageChartLayout.removeAllViews();
            this.extnGrowthChartLayout.removeAllViews();
            this.radioPercentage.setChecked(true);
      }

      /**
       * Returns true without adding any items, so the menu is created empty.
       */
      @Override
      public boolean onCreateOptionsMenu(Menu menu) {
            return true;
      }

      @Override
      public boolean onOptionsItemSelected(MenuItem menuItem) {
            // The Up arrow, android.R.id.home, goes to ReportUtils.navigateUp. Every other item is
            // passed to the superclass.
            int itemId = menuItem.getItemId();
            if (itemId != android.R.id.home) {
                  return super.onOptionsItemSelected(menuItem);
            }
            app.util.ReportUtils.navigateUp(this);
            return true;
      }
}
