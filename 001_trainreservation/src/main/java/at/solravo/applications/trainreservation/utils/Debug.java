package at.solravo.applications.trainreservation.utils;

public class Debug
{
	// change to false and those debug messages will no more be printed out
	static boolean debug = true;

	/**
	 * Writes to standard output only while debug is true.
	 */
	public static void print(String nameOfClass, String message)
	{
		if (debug)
			System.out.println("DEBUG: " + nameOfClass + " -> " + message);
	}
}
