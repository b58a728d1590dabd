package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A label with a bar under it, laid out against the menu that owns it; never selectable.
 */
public final class ProgressItem
	extends MenuItem
{
	public Menu owner;
	public ProgressBar bar;

	public ProgressItem(String text, int max, int value, Menu owner)
	{
		super(text, -1, false);
		this.owner = owner;
		bar = new ProgressBar(max, value);
		refresh();
	}

	// Make the bar as wide as the owner's content, less a margin on each side.
	public void refresh()
	{
		if (owner != null)
		{
			bar.width = owner.contentWidth - 20;
		}
	}

	public int draw(Graphics g, int x, int y, boolean selected, int align, boolean keepOnScreen)
	{
		width = Menu.drawText(g, text, x, y, selected, align, keepOnScreen);
		bar.draw(g, x, y + 13, align);
		return 13 + bar.height;
	}
}
