/**
 * Holds the score tracker; Main points it at the game's stats.
 */
public class Clock
{
	public ScoreTracker scores;
}
