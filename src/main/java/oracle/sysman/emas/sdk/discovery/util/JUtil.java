/*
 * Null-or-empty checks: a string counts as empty when null or only whitespace, a collection when
 * null or of size zero.
 */
package oracle.sysman.emas.sdk.discovery.util;

import java.util.Collection;

public class JUtil {
	 public static boolean isNullOrEmpty(String pStr) {
		  boolean retu = false;
		  if (pStr==null) {
			  retu = true;
		  }
		  else {
			  String lStr = pStr.trim();
			  if (lStr.isEmpty()) {
				  retu = true;
			  }
		  }
		  return retu;
	 }
	 
	 public static boolean isNullOrEmpty(Collection pCol) {
		  boolean retu = false;
		  if (pCol==null || pCol.size()==0) {
			  retu = true;
		  }
		  return retu;
	 }

}
