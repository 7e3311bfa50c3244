/*
 * Maps the integer record types stored in the database to screening options and their labels.
 * toOption scans the ten constants for a matching value and falls back to SBE for any unknown
 * number. For example, toOption(4) returns SLE, and toOption(42) returns SBE.
 */
package com.welvavo.android.womenshealthscreening;

public class HSUtils
{
	public enum HS_OPTION
	{
		/**
		 * These numbers are what the history screen compares against the stored record column
		 * through value().
		 */
		SBE(0, "Self-Breast Examination"),
		PS(1, "Pap Smear"),
		MAM(2, "Mammography"),
		BPM(3, "Blood Pressure Measurements"),
		SLE(4, "Sugar Levels Estimation"),
		FSL(5, "Fasting Serum Lipids"),
		// User customized
		UC1(6, "User Configuration 1"),
		UC2(7, "User Configuration 2"),
		UC3(8, "User Configuration 3"),
		UC4(9, "User Configuration 4");
		
		private final int value;
		private final String description;	    
		private HS_OPTION(int value, String description)
		{
			this.value = value;
			this.description = description;
		}
		
		public int value() {
			return value;
		}
		
		/**
		 * Returns the human-readable label given to the constant.
		 */
		public String string() {
			return description;
		}
		
		public static HS_OPTION toOption(int type) {
			for (HS_OPTION option : HS_OPTION.values()) {
	        	if (option.value() == type) {
	        		return option;
	            }
	        }
			// Unknown types, including negatives, read as SBE rather than null.
			return HS_OPTION.SBE;
		}
	}	
}
