package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A bar filled in proportion to value out of max.
 */
public final class ProgressBar
{
	public int max;
	public int value;
	public int width = 100;
	public int height = 6;

	public ProgressBar(int max, int value)
	{
		this.max = max;
		this.value = value;
	}

	public void setValue(int value)
	{
		this.value = value;
	}

	// Draw with its left edge, centre or right edge at x, for align 0, 1 or 2.
	public void draw(Graphics g, int x, int y, int align)
	{
		int left = x - (align == 1 ? width / 2 : (align == 2 ? width : 0));
		g.setColor(0x67180A);
		g.fillRect(left, y, width, height);
		g.setColor(0xD87814);
		g.fillRect(left, y, width * value / max, height);
	}
}
