/*
 * Constant tables of number prefixes as digit strings, grouped per array. 933 is listed in two
 * arrays, and serviceCodes mixes three- and four-digit codes.
 */
package ir.eltalix.nazertamas;

public class PhonePrefixes {
	public static final String[] mciPrefixes = {"911","912","913","914","915","916","917","918","919","910"};
	public static final String[] rightelPrefixes = {"920","921"};
	
	public static final String[] irancellPrefixes = {"901","902","930","933","935","936","937","938","939"};
	public static final String[] taliyaPrefixes = {"932","933"};
	public static final String[] serviceCodes = {"110","125","9990"};
}
