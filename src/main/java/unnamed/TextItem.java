package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A block of text wrapped to its menu's content width, drawn line by line; never selectable.
 */
public final class TextItem
	extends MenuItem
{
	public String[] lines;

	public TextItem(String text, Menu owner)
	{
		super(text, -1, false);
		lines = Menu.wrapText(text, owner.contentWidth, 0x00FF);
	}

	public int draw(Graphics g, int x, int y, boolean selected, int align, boolean keepOnScreen)
	{
		width = 0;
		for (int i = 0; i < lines.length; i++)
		{
			width = Math.max(width, Menu.drawText(g, lines[i], x, y + i * 12, selected, align, 
			                                      keepOnScreen));
		}
		return lines.length * 12;
	}
}
