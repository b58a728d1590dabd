package unnamed;

/**
 * One bout or drill. While it is in play, fighter is the player (2) and mode its round id; once
 * a bout is over, fighter is the winner and opponent the loser, or on a draw both as they were.
 */
public final class MatchRecord
{
	// Outcomes; 0 while in play.
	public static final byte KNOCKOUT = 0x01;
	public static final byte DECISION = 0x02;
	public static final byte DRAW = 0x04;

	public byte fighter;
	public byte opponent;
	public byte outcome = 0;
	public int mode;

	public MatchRecord(byte fighter, byte opponent, int mode)
	{
		this.fighter = fighter;
		this.opponent = opponent;
		this.mode = mode;
	}
}
