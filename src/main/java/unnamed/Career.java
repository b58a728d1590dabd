package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * The player's career: rank 10 at the start, 2 the contender who gets the title shot, 1 the
 * champion; points and the W-L-D record; the drill locked until the next fight; the title shot on
 * offer and how often it was declined; and every finished career fight, the latest first.
 */
public final class Career
{
	public int rank = 10;
	public int points = 0;
	public int wins = 0;
	public int losses = 0;
	public int draws = 0;
	public String record = "0-0-0";
	// 0 none, else the round id of the drill: 1 sparring, 2 combo, 3 punch.
	public int lockedDrill = 0;
	public int declineCount = 0;
	public int titleShot = 0;
	public Vector history = new Vector();

	// 0 the last finished match, -1 the match in play (null when none).
	public MatchRecord getMatch(int i)
	{
		if (i < 0)
		{
			return App.currentMatch;
		}
		return i < history.size() ? (MatchRecord)history.elementAt(i) : null;
	}

	// Total skill, bonuses included, needed before the next fight is offered.
	public int getRequiredSkill()
	{
		return 30 + (10 - rank) * 20;
	}

	// Above 0 the player won the last fight, 0 a draw (or none yet), below 0 lost it.
	public int getLastResult()
	{
		MatchRecord last = getMatch(0);
		if (last == null || last.outcome == MatchRecord.DRAW)
		{
			return 0;
		}
		return last.fighter == Fighters.PLAYER ? 1 : -1;
	}

	// Record a finished career fight; returns the desk dialog that follows: 3 the round message,
	// 5 the title challenge, 6, 7 or 8 a title fight won, lost or drawn.
	public int addMatch(MatchRecord match)
	{
		boolean titleFight = titleShot == 1;
		history.insertElementAt(match, 0);
		lockedDrill = 0;
		int result = getLastResult();
		if (result > 0)
		{
			wins++;
			points += 3;
		}
		else if (result < 0)
		{
			losses++;
		}
		else
		{
			draws++;
			points += 1;
		}
		record = wins + "-" + losses + "-" + draws;
		if (titleFight)
		{
			titleShot = 0;
			if (result > 0)
			{
				rank = 1;
				return 6;
			}
			return result < 0 ? 7 : 8;
		}
		if (result > 0 && rank > 2)
		{
			rank--;
		}
		else if (result < 0 && rank < 10)
		{
			rank++;
		}
		// A win that makes the player the contender earns the title shot.
		if (result > 0 && rank == 2)
		{
			titleShot = 1;
			return 5;
		}
		return 3;
	}

	public void write(DataOutputStream out) throws IOException
	{
		out.writeInt(rank);
		out.writeInt(points);
		out.writeInt(wins);
		out.writeInt(losses);
		out.writeInt(draws);
		out.writeInt(lockedDrill);
		out.writeInt(declineCount);
		out.writeInt(titleShot);
		out.writeInt(history.size());
		for (int i = 0; i < history.size(); i++)
		{
			MatchRecord match = (MatchRecord)history.elementAt(i);
			out.writeByte(match.fighter);
			out.writeByte(match.opponent);
			out.writeByte(match.outcome);
		}
	}

	public void read(DataInputStream in) throws IOException
	{
		rank = in.readInt();
		points = in.readInt();
		wins = in.readInt();
		losses = in.readInt();
		draws = in.readInt();
		record = wins + "-" + losses + "-" + draws;
		lockedDrill = in.readInt();
		declineCount = in.readInt();
		titleShot = in.readInt();
		int count = in.readInt();
		for (int i = 0; i < count; i++)
		{
			MatchRecord match = new MatchRecord(in.readByte(), in.readByte(), 0);
			match.outcome = in.readByte();
			history.addElement(match);
		}
	}
}
