/*
 * Parses and range-checks text typed into a deposit calculator and stores each parsed value in a
 * public field for the caller to read after a successful check. Each validate method returns true
 * or false, and on failure it overwrites errorMessage with the reason, so a caller running several
 * checks sees only the last failure's message. Amounts and rates are compared against the limits
 * in SignedRangeLimits. A blank amount counts as zero, while a blank term or rate is an error.
 */
package app.model;

import app.calc.SignedRangeLimits;

import java.math.BigDecimal;

public class InputValidator {

	/**
	 * Holds the result of the latest rate check. After a failed parse it is left null until the
	 * next call.
	 */
	public BigDecimal rate = BigDecimal.ZERO;
	public BigDecimal minValue = BigDecimal.ZERO;
	public int periodsPerYear = 0;
	public int monthsPerPeriod = 0;
	public String errorMessage = "";
	public BigDecimal lumpSum = BigDecimal.ZERO;
	public BigDecimal monthlyDeposit = BigDecimal.ZERO;
	public BigDecimal maturityAmount = BigDecimal.ZERO;
	public int months = 0;
	public int years = 0;

	// options: 0 = term in years, 1 = term in months
	public final boolean validateTerm (String term, int options) {

		String errorDisplayString = "";

		boolean validationStatus = true;
		// -1 marks a failed parse, so a typed "-1" is also reported as invalid rather than as too
		// short.
		int inputMonth = -1;

		if (term.isEmpty()) {

			errorDisplayString = "Enter the Term";

			validationStatus = false;
		} else {

			try {
				inputMonth = Integer.parseInt(term);
			} catch (NumberFormatException e) {
			}

			if (inputMonth == -1) {

				errorDisplayString = "Term is invalid";

				validationStatus = false;

			} else {

				// Years are scaled to months, so "5" gives 60. An options value other than 0 or 1
				// forces 0, so the term is rejected as too short.
				if (options == 0) {

					inputMonth = inputMonth * 12;

				} else if (options != 1) {

					inputMonth = 0;
				}

				// The accepted range is 1 to 1200 months inclusive.
				if (inputMonth < 1) {

					errorDisplayString = "Term should be atleast a month";

					validationStatus = false;

				} else if (inputMonth > 1200) {

					errorDisplayString = "Term should not be more than 100 years";

					validationStatus = false;

				} else {

					// The term is stored split into years and months: 30 months gives years 2 and
					// months 6, and 1200 gives 100 and 0. Both fields keep their old values when
					// the check fails.
					years = inputMonth / 12;
					months = inputMonth % 12;
				}
			}
		}

		if (!validationStatus) {

			errorMessage = errorDisplayString;
		}

		return validationStatus;
	}

	/**
	 * Returns null instead of throwing on unparseable text, so every caller tests the result for
	 * null.
	 */
	public final BigDecimal convertStringToBigDecimal (String input) {

		try {
			return new BigDecimal(input);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public final boolean validateRate (String inputRate) {

		String errorDisplayString = "";

		boolean validationStatus = true;

		if (inputRate.isEmpty()) {

			errorDisplayString = "Enter the Annual Interest Rate";

			validationStatus = false;

		} else {

			rate = convertStringToBigDecimal(inputRate);

			if (rate == null) {

				errorDisplayString = "Annual Interest Rate is invalid";

				validationStatus = false;

			} else if (rate.compareTo(SignedRangeLimits.upperStep) == 1) {
				
				errorDisplayString = "Annual Interest Rate range is (-1000)% to 1000%";
				
				validationStatus = false;
				
			} else if (rate.compareTo(SignedRangeLimits.lowerStep) == -1) {
				
				errorDisplayString = "Annual Interest Rate range is (-1000)% to 1000%";
				
				validationStatus = false;
			}
		}

		if (!validationStatus) {

			errorMessage = errorDisplayString;
		}

		return validationStatus;
	}

	public final boolean validateLumpSum (String inputLumpSum) {

		boolean validationStatus = true;

		String errorDisplayString = "";

		if (inputLumpSum.isEmpty()) {

			// A blank lump sum is accepted and counts as zero.
			lumpSum = BigDecimal.ZERO;
		} else {

			lumpSum = convertStringToBigDecimal(inputLumpSum);

			if (lumpSum == null) {

				errorDisplayString = "Lump Sum Deposit amount is invalid";

				validationStatus = false;

			}
		}

		
		// validationStatus is tested first so that a null lumpSum from a failed parse is never
		// compared.
		if (validationStatus && lumpSum.compareTo(SignedRangeLimits.upperLimit) == 1) {

			errorDisplayString = "Deposit amount range is (-9,999,999,999.00) to 9,999,999,999.00";

			validationStatus = false;

		} else if (validationStatus && lumpSum.compareTo(SignedRangeLimits.lowerLimit) == -1) {
			
			errorDisplayString = "Deposit amount range is (-9,999,999,999.00) to 9,999,999,999.00";

			validationStatus = false;

		}
		
		if (!validationStatus) {

			errorMessage = errorDisplayString;
		}

		return validationStatus;
	}

	public final boolean validateMonthlyDeposit (String inputMonthlyDeposit) {

		boolean validationStatus = true;

		String errorDisplayString = "";

		if (inputMonthlyDeposit.isEmpty()) {

			// A blank regular deposit is accepted as zero, the same as the lump sum.
			monthlyDeposit = BigDecimal.ZERO;
		} else {

			monthlyDeposit = convertStringToBigDecimal(inputMonthlyDeposit);

			if (monthlyDeposit == null) {

				errorDisplayString = "Regular Deposit amount is invalid";

				validationStatus = false;

			}
		}

		// The range check runs only after a successful parse, so monthlyDeposit is never null
		// here.
		if (validationStatus && monthlyDeposit.compareTo(SignedRangeLimits.upperLimit) == 1) {

			errorDisplayString = "Deposit amount range is (-9,999,999,999.00) to 9,999,999,999.00";

			validationStatus = false;

		} else if (validationStatus && monthlyDeposit.compareTo(SignedRangeLimits.lowerLimit) == -1) {

			errorDisplayString = "Deposit amount range is (-9,999,999,999.00) to 9,999,999,999.00";

			validationStatus = false;

		}

		if (!validationStatus) {

			errorMessage = errorDisplayString;
		}

		return validationStatus;
	}

}
