/*
 * Draws a boxed, scrollable list of MenuItem rows with a blinking cursor and a scrollbar, along
 * with wrapped message lines and optional images, and renders text in a bitmap font from static
 * tables. A caller sets rows with setItems, which focuses the first selectable row, and sets a
 * message with setMessage before setBounds, so the rows start below the message. paint then
 * redraws the box each frame. handleKey moves focus through moveUp and moveDown and passes the
 * chosen MenuItem to MainCanvas.onMenuCommand. The static text helpers read glyph tables that stay
 * zero until loadFonts succeeds.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Instance fields describe one on-screen box. The static font images and glyph tables are shared
 * by every instance and by the static text helpers.
 */
public final class Menu
{
  /**
   * Only reset writes this field here, setting it back to -1.
   */
  public int selectedIndex = -1;
  // Id of the screen on show, set by MainCanvas.showMenu.
  public int type = 0;
  /**
   * May be null, and paint and setItems allow that. handleKey's select key indexes it without a
   * check, so that key needs a non-empty array in place.
   */
  public MenuItem[] items = null;
  /**
   * Index into items that moveUp and moveDown keep between 0 and length - 1. It rests on a
   * selectable item unless the list has none.
   */
  public int focusIndex = 0;
  /**
   * Sent to the listener by key 19 in place of the focused item.
   */
  public MenuItem altItem = null;
  /**
   * When color equals backColor, paint fills the box in one color. Otherwise backColor forms a
   * 1-pixel border and color fills the inside.
   */
  public int color = 0;
  public int backColor = 0;
  public Image background = null;
  public Image cursorImage = null;
  public Image iconImage = null;
  /**
   * Drawn at selectionOffset from the content origin, or from the background's top-left corner
   * when a background is set. paint reads selectionOffset whenever this image is non-null, so both
   * must be set together.
   */
  public Image selectionImage = null;
  public Offset selectionOffset = null;
  /**
   * Centered on the whole screen, not on the box.
   */
  public Image image = null;
  public boolean fillBackground = true;
  /**
   * Clock time after which the cursor's arrowStep flips. It is compared against Clock.now in
   * paint.
   */
  public long nextBlinkTime = 0;
  public int x = 0;
  public int y = 0;
  /**
   * Defaults come from the App screen size; the constructor replaces all four values.
   */
  public int width = App.screenWidth;
  public int height = App.screenHeight;
  /**
   * The content rectangle is the box inset by padding. The constructor and setBounds compute it,
   * and setBounds also moves it below any message lines.
   */
  public int contentX;
  public int contentY;
  public int contentWidth;
  public int contentHeight;
  /**
   * Passed as the top-left corner of the message lines drawn by paint.
   */
  public int offsetY = 0;
  public int offsetX = 0;
  /**
   * Anchor x for item drawing, chosen by setAlignment: the content's left edge, its center, or its
   * right edge.
   */
  public int itemX = 2;
  public int paddingY = 2;
  public int paddingX = 2;
  /**
   * When true, moving past either end of the list wraps to the other end. When false, focus stays
   * where it was.
   */
  public boolean wrapAround = true;
  public int alignment = 0;
  /**
   * Wrapped message from setMessage, drawn by paint with drawLines. setBounds starts the content
   * area below it.
   */
  public String[] lines = null;
  /**
   * Alignment code passed to drawLines: 1 centers each line within the screen width, and 2
   * right-aligns it.
   */
  public int messageAlign = 1;
  public boolean visible = false;
  /**
   * Receives onMenuCommand from handleKey; a null listener makes both command keys do nothing.
   */
  public MainCanvas listener = null;
  /**
   * When set, paint fills black over the background before the images, message and items are
   * drawn.
   */
  public boolean shaded = false;
  /**
   * Horizontal shift of the cursor image, either +1 or -1. Its sign flips on each blink, so the
   * cursor moves 2 pixels back and forth.
   */
  private int arrowStep = 1;
  /**
   * Font strips loaded by loadFonts; drawText picks one according to its selected flag.
   */
  private static Image fontImage = null;
  private static Image selectedFontImage = null;
  /**
   * Indexed by character code, so a code of 162 or more throws ArrayIndexOutOfBoundsException in
   * drawText and wrapText. initFontTables fills codes 0 to 159, and 160 and 161 stay 0.
   */
  private static byte[] glyphRow = new byte[162];
  private static byte[] glyphWidth = new byte[162];
  private static byte[] glyphX = new byte[162];
  
  /**
   * Computes the content rectangle like setBounds does, but without the message adjustment, and
   * starts left-aligned. Width loses only half the padding: width 176 with paddingX 2 gives
   * contentWidth 175.
   */
  public Menu(int x, int y, int width, int height, MainCanvas listener)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
    this.contentX = (this.x + this.paddingX);
    this.contentY = (this.y + this.paddingY);
    this.contentWidth = (this.width - this.paddingX / 2);
    this.contentHeight = (this.height - this.paddingY / 2);
    this.itemX = this.contentX;
    this.listener = listener;
  }
  
  /**
   * Clears the per-screen content only. Bounds, background, cursor image, visibility, listener and
   * focusIndex stay as they are, because setItems(null) does not touch focus.
   */
  public final void reset()
  {
    this.selectedIndex = -1;
    setItems(null);
    this.altItem = null;
    this.selectionImage = null;
    this.iconImage = null;
    this.image = null;
    this.shaded = false;
    this.lines = null;
    this.backColor = 0;
    this.color = 0;
  }
  
  public final void setOffset(int offsetX, int offsetY)
  {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }
  
  public final void show()
  {
    this.visible = true;
  }
  
  public final void hide()
  {
    this.visible = false;
  }
  
  /**
   * A non-null array must hold at least one item, because selectFirst reads items[0]. Passing null
   * keeps focusIndex unchanged.
   */
  public final void setItems(MenuItem[] items)
  {
    this.items = items;
    if (this.items != null) {
      selectFirst();
    }
  }
  
  /**
   * Only the content rectangle and itemX move here. The x, y, width and height fields that paint
   * uses for the clip, the fill and the background keep their old values.
   */
  public final void setBounds(int x, int y, int width, int height)
  {
    this.contentX = (x + this.paddingX);
    this.contentY = (y + this.paddingY);
    this.contentWidth = (width - this.paddingX / 2);
    this.contentHeight = (height - this.paddingY / 2);
    if (this.lines != null)
    {
      // Each message line takes 12 pixels, plus 7 below. Three lines give 43, so contentY 20
      // becomes 43 and contentHeight shrinks by 23.
      int messageBottom = this.lines.length * 12 + 7;
      if (this.contentY < messageBottom)
      {
        int shift = messageBottom - this.contentY;
        this.contentY = messageBottom;
        if (shift > 0) {
          this.contentHeight -= shift;
        }
      }
    }
    // contentX and contentWidth may have changed, so the current alignment is applied again to
    // place itemX.
    this.itemX = this.contentX;
    setAlignment(this.alignment);
  }
  
  /**
   * An empty path clears the image. A load failure leaves the previous image in place.
   */
  public final void setImage(String path)
  {
    if (path == "")
    {
      this.image = null;
      return;
    }
    try
    {
      this.image = Image.createImage(path);
    }
    catch (Exception e)
    {
    }
  }
  
  /**
   * Codes other than 0, 1 and 2 are ignored, and both alignment and itemX keep their old values.
   */
  public final void setAlignment(int alignment)
  {
    switch (alignment)
    {
    case 0: 
      this.alignment = alignment;
      this.itemX = this.contentX;
      break;
    case 1: 
      this.alignment = alignment;
      this.itemX = (this.contentX + this.contentWidth / 2);
      break;
    case 2: 
      this.alignment = alignment;
      this.itemX = (this.contentX + this.contentWidth);
      break;
    default: 
      break;
    }
  }
  
  /**
   * The image is drawn centered on the box. getBackgroundY and getBackgroundHeight measure it.
   */
  public final void setBackground(String path)
  {
    try
    {
      this.background = Image.createImage(path);
    }
    catch (Exception e)
    {
      // On failure the previous background stays.
    }
  }
  
  /**
   * Wraps at the current contentWidth into at most 8 lines. setBounds has to run afterwards so the
   * rows move below the new lines.
   */
  public final void setMessage(String message)
  {
    this.lines = wrapText(message, this.contentWidth, 8);
  }
  
  /**
   * contentY is not restored here; setBounds must run again to use the space the message freed.
   */
  public final void clearMessage()
  {
    this.lines = null;
    this.iconImage = null;
  }
  
  /**
   * The top of the centered background image: y 0, height 208 and image height 100 give 104 - 50 =
   * 54.
   */
  public final int getBackgroundY()
  {
    if (this.background != null) {
      return this.y + this.height / 2 - this.background.getHeight() / 2;
    }
    return this.y;
  }
  
  public final int getBackgroundHeight()
  {
    if (this.background != null) {
      return this.background.getHeight();
    }
    return this.height;
  }
  
  public final void setColors(int color, int backColor)
  {
    this.color = color;
    this.backColor = backColor;
  }
  
  /**
   * If loading fails, the previous cursor image stays.
   */
  public final void setCursorImage(String path, int paramInt)
  {
    try
    {
      this.cursorImage = Image.createImage(path);
    }
    catch (Exception e) {}
  }
  
  /**
   * Draws in layers: fill, background, shade, selection image, icon, screen image, message, then
   * items and scrollbar. Nothing is drawn while the box is hidden.
   */
  public final void paint(Graphics paramGraphics)
  {
    if (!this.visible) {
      return;
    }
    // 12 is the bitmap font's line height. It grows by 3 when the focused item is selectable,
    // which changes both the number of rows that fit and the scrollbar test.
    int rowHeight = 12;
    int firstItem = 0;
    boolean focusSelectable = false;
    // The clip limits the fill and the shade to the box.
    paramGraphics.setClip(this.x, this.y, this.width, this.height);
    if (this.fillBackground) {
      if (this.color == this.backColor)
      {
        paramGraphics.setColor(this.color);
        paramGraphics.fillRect(this.x, this.y, this.width, this.height);
      }
      else
      {
        paramGraphics.setColor(this.backColor);
        paramGraphics.fillRect(this.x, this.y, this.width, this.height);
        paramGraphics.setColor(this.color);
        paramGraphics.fillRect(this.x + 1, this.y + 1, this.width - 2, this.height - 2);
      }
    }
    if ((this.items != null) && (this.items.length > 0)) {
      focusSelectable = this.items[this.focusIndex].selectable;
    }
    if (focusSelectable) {
      rowHeight += 3;
    }
    if (this.background != null) {
      // Anchor 3 is Graphics.HCENTER | VCENTER, so the image is centered on the box.
      paramGraphics.drawImage(this.background, this.x + this.width / 2, this.y + this.height / 2, 3);
    }
    // The fill covers screen coordinates, but the box clip set above limits it to the box.
    if (this.shaded)
    {
      paramGraphics.setColor(0);
      paramGraphics.fillRect(0, 0, App.screenWidth, App.screenHeight);
    }
    int n;
    int i1;
    if (this.selectionImage != null)
    {
      n = this.selectionOffset.x + this.contentX;
      i1 = this.selectionOffset.y + this.contentY;
      if (this.background != null)
      {
        // With a background, the offset is measured from the image's top-left corner: box 0..176,
        // image 100 wide gives 88 - 50 + offset x.
        n = this.x + this.width / 2 - this.background.getWidth() / 2 + this.selectionOffset.x;
        i1 = this.y + this.height / 2 - this.background.getHeight() / 2 + this.selectionOffset.y;
      }
      // Anchor 20 is Graphics.TOP | LEFT, so (n, i1) is the image's top-left corner.
      paramGraphics.drawImage(this.selectionImage, n, i1, 20);
    }
    if (this.iconImage != null)
    {
      n = this.contentX;
      i1 = this.contentY;
      if (this.background != null)
      {
        n = this.x + this.width / 2 - this.background.getWidth() / 2;
        i1 = this.y + this.height / 2 - this.background.getHeight() / 2;
      }
      paramGraphics.drawImage(this.iconImage, n, i1, 20);
    }
    if (this.image != null)
    {
      // Centered on the screen: screen 176 wide and image 100 wide give x 38.
      n = (App.screenWidth - this.image.getWidth()) / 2;
      i1 = (App.screenHeight - this.image.getHeight()) / 2;
      paramGraphics.drawImage(this.image, n, i1, 20);
    }
    if (this.lines != null) {
      // drawTextInArea ends by setting the clip to the full screen, so after a message the items
      // are drawn with that clip.
      drawLines(paramGraphics, this.lines, this.offsetX, this.offsetY, App.screenWidth, false, this.messageAlign, false);
    }
    // scroll so the focused item stays visible when the list does not fit
    n = this.contentHeight / (rowHeight + 2);
    // n rows fit in the content area, each the row height plus the 2-pixel gap items stack with,
    // e.g. 120 / 17 = 7. Scrolling only applies when the list is longer than that.
    if ((this.items != null) && (this.items.length > n))
    {
      // Once focus passes the last row, the list starts so that the focused item is the last one
      // shown: focus 9 of 20 with 7 rows starts at item 3.
      if (this.focusIndex + 1 > n) {
        firstItem = this.focusIndex + 1 - n;
      }
    }
    else {
      firstItem = 0;
    }
    // i1 is reused here as the running y offset of the next item below contentY.
    i1 = 0;
    if (this.items != null)
    {
      // The loop draws every item from firstItem to the end; it does not stop at the last row that
      // fits.
      for (int index = firstItem; index < this.items.length; index++)
      {
        // If items is null at this point, painting stops at once and the scrollbar is skipped.
        if (this.items == null) {
          return;
        }
        int itemHeight;
        // The focused item gets the cursor only when it is selectable. Both branches call draw
        // with the same arguments.
        if ((index == this.focusIndex) && focusSelectable)
        {
          itemHeight = this.items[index].draw(paramGraphics, this.itemX, i1 + this.contentY, false, this.alignment, false);
          int itemWidth = this.items[index].width;
          if (this.cursorImage != null)
          {
            // The cursor goes left of the item, taking itemX as the item's center: itemX 88, item
            // width 40 and cursor 8 give 88 - 20 - 10 = 58. Vertically it is centered on the row
            // height.
            int cursorX = this.itemX - itemWidth / 2 - (this.cursorImage.getWidth() + 2);
            int cursorY = i1 + this.contentY - (this.cursorImage.getHeight() / 2 - rowHeight / 2) - 1;
            paramGraphics.setClip(this.x, this.y, this.width, this.height);
            paramGraphics.drawImage(this.cursorImage, cursorX + this.arrowStep, cursorY, 20);
            // Each time Clock.now passes nextBlinkTime, the cursor flips sides and the next flip
            // is set 350 units ahead.
            if (Clock.now() > this.nextBlinkTime)
            {
              this.arrowStep *= -1;
              this.nextBlinkTime = (Clock.now() + 350L);
            }
            else if (this.nextBlinkTime - Clock.now() > 350L)
            {
              this.nextBlinkTime = (Clock.now() + 350L);
            }
          }
        }
        else
        {
          itemHeight = this.items[index].draw(paramGraphics, this.itemX, i1 + this.contentY, false, this.alignment, false);
        }
        // Rows stack at each item's returned height plus a 2-pixel gap.
        i1 += itemHeight + 2;
      }
      if (this.items != null)
      {
        // Scrollbar math runs in hundredths of a pixel. i4 is the track length, and i5 is the
        // thumb length times 100: track 120 with 30 items gives 400, so 4 pixels.
        int i4 = this.contentHeight - 2;
        int i5 = 100 * i4 / this.items.length;
        // The bar appears only when the rows, at rowHeight each, are taller than the content area.
        if (rowHeight * this.items.length > this.contentHeight)
        {
          paramGraphics.setClip(this.x, this.y, this.width, this.height);
          int i6;
          // The thumb top is focusIndex times an equal step. Track 120 with 30 items gives a step
          // of (12000 - 400) / 30 = 386, so focus 10 lands at 3860, which is 38 pixels. Values
          // under 2 pixels snap to 2, and values near the end are clamped.
          if ((i6 = this.focusIndex * ((100 * i4 - i5) / this.items.length)) < 200) {
            i6 = 2;
          } else if (i6 > i4 * 100 - i5 - 100) {
            i6 = i4 - i5 / 100 - 1;
          } else {
            i6 /= 100;
          }
          paramGraphics.setColor(50, 0, 50);
          // The track hugs the screen's right edge, not the box's right edge.
          paramGraphics.fillRect(App.screenWidth - 7, this.contentY, 6, i4);
          paramGraphics.setColor(200, 0, 0);
          paramGraphics.drawRect(App.screenWidth - 7, this.contentY, 6, i4);
          paramGraphics.setColor(255, 0, 0);
          int i7;
          // The thumb is at least 4 pixels tall.
          if (i5 < 400) {
            i7 = 4;
          } else {
            i7 = i5 / 100;
          }
          // Keeps the thumb inside the track. Track 120 and thumb 4 put the lowest top at 114.
          if (i6 + i7 > i4 - 2) {
            i6 = i4 - (2 + i7);
          }
          paramGraphics.fillRect(App.screenWidth - 5, i6 + this.contentY, 3, i7);
        }
      }
    }
  }
  
  /**
   * moveDown finds the next selectable row. If it lands on an unselectable one, because none are
   * selectable or wrapping is off, focus returns to row 0.
   */
  private void selectFirst()
  {
    this.focusIndex = 0;
    if (!this.items[this.focusIndex].selectable) {
      moveDown();
    }
    if (!this.items[this.focusIndex].selectable) {
      this.focusIndex = 0;
    }
  }
  
  /**
   * Steps back, skipping unselectable rows. Without wrapping, hitting the top restores the start
   * and returns.
   */
  private void moveUp()
  {
    int start = this.focusIndex;
    do
    {
      this.focusIndex -= 1;
      if (this.focusIndex < 0) {
        if (this.wrapAround) {
          this.focusIndex = (this.items.length - 1);
        } else {
          this.focusIndex = start;
          return;
        }
      }
    } while ((start != this.focusIndex) && (!this.items[this.focusIndex].selectable));
    // Focus came back to where it started. If no row is selectable, focus still moves one step:
    // four such rows with focus 2 end at 1. If the start row is the only selectable one, focus
    // stays.
    if (start == this.focusIndex)
    {
      boolean anySelectable = false;
      for (int j = 0; j < this.items.length; j++) {
        if (this.items[j].selectable) {
          anySelectable = true;
        }
      }
      if (!anySelectable)
      {
        this.focusIndex -= 1;
        if (this.focusIndex < 0) {
          if (this.wrapAround) {
            this.focusIndex = (this.items.length - 1);
          } else {
            this.focusIndex = start;
          }
        }
      }
    }
  }
  
  /**
   * Mirrors moveUp, stepping forward and wrapping from the last row to row 0.
   */
  private void moveDown()
  {
    int start = this.focusIndex;
    do
    {
      this.focusIndex += 1;
      if (this.focusIndex >= this.items.length) {
        if (this.wrapAround) {
          this.focusIndex = 0;
        } else {
          this.focusIndex = start;
          return;
        }
      }
    } while ((start != this.focusIndex) && (!this.items[this.focusIndex].selectable));
    // Focus went full circle. With no selectable rows, focus moves one step anyway, so focus 3 of
    // 4 ends at 0.
    if (start == this.focusIndex)
    {
      boolean anySelectable = false;
      for (int j = 0; j < this.items.length; j++) {
        if (this.items[j].selectable) {
          anySelectable = true;
        }
      }
      if (!anySelectable)
      {
        this.focusIndex += 1;
        if (this.focusIndex >= this.items.length) {
          if (this.wrapAround) {
            this.focusIndex = 0;
          } else {
            this.focusIndex = start;
          }
        }
      }
    }
  }
  
  /**
   * Codes 13 and 14 move focus up and down, 17 sends the focused item, and 19 sends altItem. Every
   * other code is ignored.
   */
  public final void handleKey(int key)
  {
    switch (key)
    {
    case 13: 
      moveUp();
      break;
    case 14: 
      moveDown();
      break;
    case 17: 
      if (this.listener != null) {
        this.listener.onMenuCommand(this.items[this.focusIndex]);
      }
      break;
    case 19: 
      if ((this.altItem != null) && (this.listener != null)) {
        this.listener.onMenuCommand(this.altItem);
      }
      break;
    }
  }
  
  /**
   * Both images must load. An IOException returns false before the tables are built, although
   * fontImage may already be replaced. Success fills the tables with a space width of 3.
   */
  public static boolean loadFonts(String fontPath, String selectedFontPath)
  {
    try
    {
      fontImage = Image.createImage(fontPath);
      selectedFontImage = Image.createImage(selectedFontPath);
    }
    catch (IOException e)
    {
      return false;
    }
    initFontTables((byte)3);
    return true;
  }
  
  /**
   * Draws one line in the bitmap font and returns its width in pixels plus 1. selected picks the
   * selected strip, align aligns to x (1 center, 2 right end), and keepOnScreen keeps the line on
   * screen. A line not fully within the screen height draws nothing and returns 0.
   */
  public static int drawText(Graphics paramGraphics, String paramString, int x, int y, boolean selected, int align, boolean keepOnScreen)
  {
    if ((y < 0) || (y + 12 > App.screenHeight)) {
      return 0;
    }
    // arrayOfInt holds one glyph code per character position. j is the pen x, and k collects the
    // total width.
    int i = paramString.length();
    int[] arrayOfInt = new int[i];
    int j = x;
    int k = 0;
    // two-character escape sequences map to the extended glyphs 128-159
    for (int m = 0; m < i; m++) {
      // Each escape is two characters. The first cell of arrayOfInt gets the extended glyph and
      // the second stays 0, a code of width 0, so the pair draws as one glyph. The last
      // character has nothing to pair with and draws as itself.
      if (m + 1 == i)
      {
        arrayOfInt[m] = paramString.charAt(m);
        k += glyphWidth[arrayOfInt[m]];
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == ']'))
      {
        // Codes 133 and 153 have no escape pair here; only a character with that code reaches
        // them.
        arrayOfInt[m] = 128;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == '['))
      {
        arrayOfInt[m] = 129;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '~') && (paramString.charAt(m + 1) == '['))
      {
        arrayOfInt[m] = 130;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == '<'))
      {
        arrayOfInt[m] = 131;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '^') && (paramString.charAt(m + 1) == '['))
      {
        arrayOfInt[m] = 132;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '[') && (paramString.charAt(m + 1) == '~'))
      {
        arrayOfInt[m] = 134;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '[') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 135;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '~') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 136;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '<') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 137;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '^') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 138;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == '~'))
      {
        arrayOfInt[m] = 139;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '>') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 140;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == '{'))
      {
        arrayOfInt[m] = 141;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '>') && (paramString.charAt(m + 1) == '}'))
      {
        arrayOfInt[m] = 142;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '>') && (paramString.charAt(m + 1) == ']'))
      {
        arrayOfInt[m] = 143;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '>') && (paramString.charAt(m + 1) == '{'))
      {
        arrayOfInt[m] = 144;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '<') && (paramString.charAt(m + 1) == '{'))
      {
        arrayOfInt[m] = 145;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '<') && (paramString.charAt(m + 1) == '}'))
      {
        arrayOfInt[m] = 146;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '{') && (paramString.charAt(m + 1) == '<'))
      {
        arrayOfInt[m] = 147;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '{') && (paramString.charAt(m + 1) == '>'))
      {
        arrayOfInt[m] = 148;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '{') && (paramString.charAt(m + 1) == '['))
      {
        arrayOfInt[m] = 149;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '}') && (paramString.charAt(m + 1) == '>'))
      {
        arrayOfInt[m] = 150;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '}') && (paramString.charAt(m + 1) == '<'))
      {
        arrayOfInt[m] = 151;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '}') && (paramString.charAt(m + 1) == '['))
      {
        arrayOfInt[m] = 152;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '}') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 154;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == '}'))
      {
        arrayOfInt[m] = 155;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '~') && (paramString.charAt(m + 1) == '^'))
      {
        arrayOfInt[m] = 156;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '^') && (paramString.charAt(m + 1) == '~'))
      {
        arrayOfInt[m] = 157;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '~') && (paramString.charAt(m + 1) == '<'))
      {
        arrayOfInt[m] = 158;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '~') && (paramString.charAt(m + 1) == '>'))
      {
        arrayOfInt[m] = 159;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else
      {
        // A plain character uses its own code as the table index.
        arrayOfInt[m] = paramString.charAt(m);
        k += glyphWidth[arrayOfInt[m]];
      }
    }
    // The returned width is the glyph sum plus 1. "Hi" with widths 8 and 3 gives 12.
    k++;
    // With x 88 and width 12, centering starts at 82 and right alignment at 76.
    if (align == 1) {
      j -= k / 2;
    } else if (align == 2) {
      j -= k;
    }
    // The line is pushed back on screen whole: start -5 becomes 0, and start 170 with width 12 on
    // a 176 screen becomes 164.
    if (keepOnScreen) {
      if (j < 0) {
        j = 0;
      } else if (j + k > App.screenWidth) {
        j = App.screenWidth - k;
      }
    }
    // The clip is the line's box, 12 pixels tall, starting at the pen.
    paramGraphics.setClip(j, y, k, 12);
    int m = 0;
    for (int n = 0; n < i; n++)
    {
      m = arrayOfInt[n];
      byte b = glyphWidth[m];
      // Glyphs with the pen more than their own width off either screen edge are skipped, but the
      // pen still advances.
      if ((j >= -b) && (j <= App.screenWidth + b))
      {
        if (selected) {
          // The whole strip is drawn shifted, so that row glyphRow's top lands at y and column
          // glyphX lands at the pen: row 3 at y 40 puts the strip at 40 - 36 = 4.
          paramGraphics.drawImage(selectedFontImage, j - glyphX[m], y - glyphRow[m] * 12, 0);
        } else {
          paramGraphics.drawImage(fontImage, j - glyphX[m], y - glyphRow[m] * 12, 0);
        }
      }
      // A width-0 code is still drawn at the pen but does not move it.
      j += b;
      // After a space, the clip's left edge moves to the new pen x and keeps width k, so later
      // glyphs cannot paint left of it.
      if (m == 32) {
        paramGraphics.setClip(j, y, k, 12);
      }
    }
    // The clip ends at the full screen rather than the caller's clip, so callers set their own
    // clip again.
    paramGraphics.setClip(0, 0, App.screenWidth, App.screenHeight);
    return k;
  }
  
  /**
   * Maps, measures and draws exactly like drawText, with the same escape pairs and codes; only the
   * alignment is measured against the area from x to x + width.
   */
  public static int drawTextInArea(Graphics paramGraphics, String paramString, int x, int y, int width, boolean selected, int align, boolean keepOnScreen)
  {
    // A line not fully within the screen height draws nothing and returns 0.
    if ((y < 0) || (y + 12 > App.screenHeight)) {
      return 0;
    }
    int i = paramString.length();
    int[] arrayOfInt = new int[i];
    int j = x;
    int k = 0;
    for (int m = 0; m < i; m++) {
      if (m + 1 == i)
      {
        arrayOfInt[m] = paramString.charAt(m);
        k += glyphWidth[arrayOfInt[m]];
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == ']'))
      {
        arrayOfInt[m] = 128;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == '['))
      {
        arrayOfInt[m] = 129;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '~') && (paramString.charAt(m + 1) == '['))
      {
        arrayOfInt[m] = 130;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == '<'))
      {
        arrayOfInt[m] = 131;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '^') && (paramString.charAt(m + 1) == '['))
      {
        arrayOfInt[m] = 132;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '[') && (paramString.charAt(m + 1) == '~'))
      {
        arrayOfInt[m] = 134;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '[') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 135;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '~') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 136;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '<') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 137;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '^') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 138;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == '~'))
      {
        arrayOfInt[m] = 139;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '>') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 140;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == '{'))
      {
        arrayOfInt[m] = 141;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '>') && (paramString.charAt(m + 1) == '}'))
      {
        arrayOfInt[m] = 142;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '>') && (paramString.charAt(m + 1) == ']'))
      {
        arrayOfInt[m] = 143;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '>') && (paramString.charAt(m + 1) == '{'))
      {
        arrayOfInt[m] = 144;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '<') && (paramString.charAt(m + 1) == '{'))
      {
        arrayOfInt[m] = 145;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '<') && (paramString.charAt(m + 1) == '}'))
      {
        arrayOfInt[m] = 146;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '{') && (paramString.charAt(m + 1) == '<'))
      {
        arrayOfInt[m] = 147;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '{') && (paramString.charAt(m + 1) == '>'))
      {
        arrayOfInt[m] = 148;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '{') && (paramString.charAt(m + 1) == '['))
      {
        arrayOfInt[m] = 149;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '}') && (paramString.charAt(m + 1) == '>'))
      {
        arrayOfInt[m] = 150;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '}') && (paramString.charAt(m + 1) == '<'))
      {
        arrayOfInt[m] = 151;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '}') && (paramString.charAt(m + 1) == '['))
      {
        arrayOfInt[m] = 152;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '}') && (paramString.charAt(m + 1) == '&'))
      {
        arrayOfInt[m] = 154;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '&') && (paramString.charAt(m + 1) == '}'))
      {
        arrayOfInt[m] = 155;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '~') && (paramString.charAt(m + 1) == '^'))
      {
        arrayOfInt[m] = 156;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '^') && (paramString.charAt(m + 1) == '~'))
      {
        arrayOfInt[m] = 157;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '~') && (paramString.charAt(m + 1) == '<'))
      {
        arrayOfInt[m] = 158;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else if ((paramString.charAt(m) == '~') && (paramString.charAt(m + 1) == '>'))
      {
        arrayOfInt[m] = 159;
        k += glyphWidth[arrayOfInt[m]];
        m++;
      }
      else
      {
        arrayOfInt[m] = paramString.charAt(m);
        k += glyphWidth[arrayOfInt[m]];
      }
    }
    k++;
    if (align == 1) {
      // Centering is within the area from x to x + width, e.g. x 0, area 176, text 41 gives
      // 88 - 20 = 68. Right alignment ends the text at the area's right edge.
      j = x + width / 2 - k / 2;
    } else if (align == 2) {
      // Area x 0, width 176 and text 41 put the text at 135.
      j = x + width - k;
    }
    // The same clamp as drawText, so an aligned line never starts off screen.
    if (keepOnScreen) {
      if (j < 0) {
        j = 0;
      } else if (j + k > App.screenWidth) {
        j = App.screenWidth - k;
      }
    }
    paramGraphics.setClip(j, y, k, 12);
    int m = 0;
    for (int n = 0; n < i; n++)
    {
      m = arrayOfInt[n];
      byte b = glyphWidth[m];
      if ((j >= -b) && (j <= App.screenWidth + b))
      {
        if (selected) {
          paramGraphics.drawImage(selectedFontImage, j - glyphX[m], y - glyphRow[m] * 12, 0);
        } else {
          paramGraphics.drawImage(fontImage, j - glyphX[m], y - glyphRow[m] * 12, 0);
        }
      }
      j += b;
      if (m == 32) {
        paramGraphics.setClip(j, y, k, 12);
      }
    }
    paramGraphics.setClip(0, 0, App.screenWidth, App.screenHeight);
    return k;
  }
  
  /**
   * Does nothing for null lines, a zero width or a null Graphics. Each line goes through
   * drawTextInArea with keepOnScreen on.
   */
  public static void drawLines(Graphics paramGraphics, String[] lines, int x, int y, int width, boolean fromBottom, int align, boolean selected)
  {
    if (lines == null) {
      return;
    }
    if (width == 0) {
      return;
    }
    if (paramGraphics == null) {
      return;
    }
    int count = lines.length;
    int lineY = y;
    // With fromBottom, y is the bottom edge: 3 lines at y 200 start at 200 - 37 = 163.
    if (fromBottom) {
      lineY -= count * 12 + 1;
    }
    for (int index = 0; index < count; index++)
    {
      drawTextInArea(paramGraphics, lines[index], x, lineY, width, selected, align, true);
      lineY += 12;
    }
  }
  
  /**
   * Breaks text at spaces and line breaks, measuring with glyphWidth. A maxWidth under 20 returns
   * null, and setMessage then leaves no message.
   */
  public static String[] wrapText(String text, int maxWidth, int maxLines)
  {
    String[] lines = null;
    if (maxWidth < 20)
    {
      return null;
    }
    // Slots exist for maxLines lines only. Text needing more lines overruns the array; the
    // exception is caught, and the maxLines lines come back. A null string, or a code of 162 or
    // more, ends wrapping the same way, and only the lines set so far come back.
    lines = new String[maxLines];
    // Only the first slot starts as ""; each later line is created when wrapping reaches it.
    lines[0] = "";
    try
    {
      int line = 0;
      int length = text.length();
      int last = length - 1;
      int wordWidth = 0;
      int lineWidth = 0;
      int charWidth = 0;
      String word = "";
      for (int index = 0; index < length; index++)
      {
        char c = text.charAt(index);
        if ((c == '\n') || (c == '\r'))
        {
          // At a line break, the pending word joins the line if it fits, or else takes a line of
          // its own; then a fresh line starts.
          if (lineWidth + wordWidth < maxWidth) {
            lines[line] = new StringBuffer().append(lines[line]).append(word).toString();
          } else if (word != "") {
            lines[(++line)] = word;
          }
          line++;
          lines[line] = "";
          word = "";
          wordWidth = (lineWidth = charWidth = 0);
          // a CR/LF pair counts as a single line break
          if ((index < last) && (text.charAt(index + 1) + c == '\027')) {
            index++;
          }
        }
        else
        {
          // Each space stays at the end of the word before it. A word with no spaces is never
          // split, so it can end up wider than maxWidth.
          charWidth = glyphWidth[c];
          wordWidth += charWidth;
          word = new StringBuffer().append(word).append(c).toString();
          if (c == ' ')
          {
            if (wordWidth - charWidth + lineWidth < maxWidth)
            {
              lines[line] = new StringBuffer().append(lines[line]).append(word).toString();
              lineWidth += wordWidth;
              wordWidth = 0;
              word = "";
            }
            else
            {
              // The full line loses its trailing space. The new line starts with the word, and
              // lineWidth takes its width.
              lines[line] = lines[line].trim();
              lines[(++line)] = word;
              word = "";
              lineWidth = wordWidth;
              wordWidth = 0;
            }
          }
        }
      }
      // word is only ever reset to the same literal, so this reference test tells whether a word
      // is pending.
      if (word != "")
      {
        if (wordWidth + lineWidth < maxWidth) {
          lines[line] = new StringBuffer().append(lines[line]).append(word).toString();
        } else {
          lines[(++line)] = word;
        }
      }
      // A one-line result is the input string itself, untrimmed. Otherwise the array is cut to the
      // line + 1 lines used.
      if (line == 0)
      {
        lines = new String[1];
        lines[0] = text;
      }
      else
      {
        // line is the last used index, so adding 1 turns it into a count.
        line++;
        lines = copyLines(lines, line);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      int line = 0;
      while ((line < lines.length) && (lines[line] != null)) {
        line++;
      }
      lines = copyLines(lines, line);
    }
    return lines;
  }
  
  public static String readResource(String path)
  {
    String text = "";
    byte[] buffer = new byte[1];
    try
    {
      InputStream in = new Object().getClass().getResourceAsStream(path);
      while (in.read(buffer) != -1) {
        text = new StringBuffer().append(text).append((char)buffer[0]).toString();
      }
      in.close();
      return text;
    }
    catch (Exception e)
    {
      e.printStackTrace();
      System.out.println(new StringBuffer().append("LoadString: ").append(path).append(" could not be loaded.").toString());
    }
    return null;
  }
  
  /**
   * The result always has exactly count slots, and slots beyond the source stay null. A null
   * source or a count under 1 gives a single empty line.
   */
  private static String[] copyLines(String[] lines, int count)
  {
    if ((lines == null) || (count < 1))
    {
      lines = new String[1];
      lines[0] = "";
      return lines;
    }
    String[] copy = new String[count];
    // A count below the source length cuts the list; a longer count leaves the extra slots null.
    if (count < lines.length) {
      System.arraycopy(lines, 0, copy, 0, count);
    } else {
      System.arraycopy(lines, 0, copy, 0, lines.length);
    }
    return copy;
  }
  
  // per character: row in the font strip, advance width and x offset of the glyph
  private static void initFontTables(byte spaceWidth)
  {
    glyphRow[0] = 114;
    glyphWidth[0] = 0;
    glyphX[0] = 0;
    glyphRow[1] = 114;
    glyphWidth[1] = 0;
    glyphX[1] = 0;
    glyphRow[2] = 114;
    glyphWidth[2] = 0;
    glyphX[2] = 0;
    glyphRow[3] = 114;
    glyphWidth[3] = 0;
    glyphX[3] = 0;
    glyphRow[4] = 114;
    glyphWidth[4] = 0;
    glyphX[4] = 0;
    glyphRow[5] = 114;
    glyphWidth[5] = 0;
    glyphX[5] = 0;
    glyphRow[6] = 114;
    glyphWidth[6] = 0;
    glyphX[6] = 0;
    glyphRow[7] = 114;
    glyphWidth[7] = 0;
    glyphX[7] = 0;
    glyphRow[8] = 114;
    glyphWidth[8] = 0;
    glyphX[8] = 0;
    glyphRow[9] = 114;
    glyphWidth[9] = 0;
    glyphX[9] = 0;
    glyphRow[10] = 114;
    glyphWidth[10] = 0;
    glyphX[10] = 0;
    glyphRow[11] = 114;
    glyphWidth[11] = 0;
    glyphX[11] = 0;
    glyphRow[12] = 114;
    glyphWidth[12] = 0;
    glyphX[12] = 0;
    glyphRow[13] = 114;
    glyphWidth[13] = 0;
    glyphX[13] = 0;
    glyphRow[14] = 114;
    glyphWidth[14] = 0;
    glyphX[14] = 0;
    glyphRow[15] = 114;
    glyphWidth[15] = 0;
    glyphX[15] = 0;
    glyphRow[16] = 114;
    glyphWidth[16] = 0;
    glyphX[16] = 0;
    glyphRow[17] = 114;
    glyphWidth[17] = 0;
    glyphX[17] = 0;
    glyphRow[18] = 114;
    glyphWidth[18] = 0;
    glyphX[18] = 0;
    glyphRow[19] = 114;
    glyphWidth[19] = 0;
    glyphX[19] = 0;
    glyphRow[20] = 114;
    glyphWidth[20] = 0;
    glyphX[20] = 0;
    glyphRow[21] = 114;
    glyphWidth[21] = 0;
    glyphX[21] = 0;
    glyphRow[22] = 114;
    glyphWidth[22] = 0;
    glyphX[22] = 0;
    glyphRow[23] = 114;
    glyphWidth[23] = 0;
    glyphX[23] = 0;
    glyphRow[24] = 114;
    glyphWidth[24] = 0;
    glyphX[24] = 0;
    glyphRow[25] = 114;
    glyphWidth[25] = 0;
    glyphX[25] = 0;
    glyphRow[26] = 114;
    glyphWidth[26] = 0;
    glyphX[26] = 0;
    glyphRow[27] = 114;
    glyphWidth[27] = 0;
    glyphX[27] = 0;
    glyphRow[28] = 114;
    glyphWidth[28] = 0;
    glyphX[28] = 0;
    glyphRow[29] = 114;
    glyphWidth[29] = 0;
    glyphX[29] = 0;
    glyphRow[30] = 114;
    glyphWidth[30] = 0;
    glyphX[30] = 0;
    glyphRow[31] = 114;
    glyphWidth[31] = 0;
    glyphX[31] = 0;
    glyphRow[32] = 114;
    // Only the space width comes from the argument.
    glyphWidth[32] = spaceWidth;
    glyphX[32] = 0;
    glyphRow[33] = 62;
    glyphWidth[33] = 3;
    glyphX[33] = 4;
    glyphRow[34] = 81;
    glyphWidth[34] = 5;
    glyphX[34] = 3;
    glyphRow[35] = 63;
    glyphWidth[35] = 7;
    glyphX[35] = 1;
    glyphRow[36] = 64;
    glyphWidth[36] = 7;
    glyphX[36] = 2;
    glyphRow[37] = 65;
    glyphWidth[37] = 11;
    glyphX[37] = 0;
    glyphRow[38] = 67;
    glyphWidth[38] = 8;
    glyphX[38] = 2;
    glyphRow[39] = 73;
    glyphWidth[39] = 4;
    glyphX[39] = 3;
    glyphRow[40] = 68;
    glyphWidth[40] = 5;
    glyphX[40] = 3;
    glyphRow[41] = 69;
    glyphWidth[41] = 5;
    glyphX[41] = 2;
    glyphRow[42] = 66;
    glyphWidth[42] = 7;
    glyphX[42] = 2;
    glyphRow[43] = 71;
    glyphWidth[43] = 7;
    glyphX[43] = 1;
    glyphRow[44] = 74;
    glyphWidth[44] = 4;
    glyphX[44] = 2;
    glyphRow[45] = 70;
    glyphWidth[45] = 5;
    glyphX[45] = 3;
    glyphRow[46] = 75;
    glyphWidth[46] = 3;
    glyphX[46] = 3;
    glyphRow[47] = 78;
    glyphWidth[47] = 6;
    glyphX[47] = 2;
    glyphRow[48] = 52;
    glyphWidth[48] = 7;
    glyphX[48] = 2;
    glyphRow[49] = 53;
    glyphWidth[49] = 5;
    glyphX[49] = 3;
    glyphRow[50] = 54;
    glyphWidth[50] = 7;
    glyphX[50] = 2;
    glyphRow[51] = 55;
    glyphWidth[51] = 7;
    glyphX[51] = 2;
    glyphRow[52] = 56;
    glyphWidth[52] = 7;
    glyphX[52] = 2;
    glyphRow[53] = 57;
    glyphWidth[53] = 7;
    glyphX[53] = 2;
    glyphRow[54] = 58;
    glyphWidth[54] = 7;
    glyphX[54] = 2;
    glyphRow[55] = 59;
    glyphWidth[55] = 7;
    glyphX[55] = 2;
    glyphRow[56] = 60;
    glyphWidth[56] = 7;
    glyphX[56] = 2;
    glyphRow[57] = 61;
    glyphWidth[57] = 7;
    glyphX[57] = 2;
    glyphRow[58] = 76;
    glyphWidth[58] = 3;
    glyphX[58] = 3;
    glyphRow[59] = 77;
    glyphWidth[59] = 4;
    glyphX[59] = 2;
    glyphRow[60] = 114;
    glyphWidth[60] = 0;
    glyphX[60] = 0;
    glyphRow[61] = 72;
    glyphWidth[61] = 7;
    glyphX[61] = 1;
    glyphRow[62] = 114;
    glyphWidth[62] = 0;
    glyphX[62] = 0;
    glyphRow[63] = 79;
    glyphWidth[63] = 6;
    glyphX[63] = 3;
    glyphRow[64] = 80;
    glyphWidth[64] = 10;
    glyphX[64] = 1;
    glyphRow[65] = 0;
    glyphWidth[65] = 8;
    glyphX[65] = 2;
    glyphRow[66] = 1;
    glyphWidth[66] = 7;
    glyphX[66] = 2;
    glyphRow[67] = 2;
    glyphWidth[67] = 8;
    glyphX[67] = 2;
    glyphRow[68] = 3;
    glyphWidth[68] = 8;
    glyphX[68] = 2;
    glyphRow[69] = 4;
    glyphWidth[69] = 7;
    glyphX[69] = 2;
    glyphRow[70] = 5;
    glyphWidth[70] = 7;
    glyphX[70] = 2;
    glyphRow[71] = 6;
    glyphWidth[71] = 8;
    glyphX[71] = 2;
    glyphRow[72] = 7;
    glyphWidth[72] = 8;
    glyphX[72] = 2;
    glyphRow[73] = 8;
    glyphWidth[73] = 5;
    glyphX[73] = 3;
    glyphRow[74] = 9;
    glyphWidth[74] = 6;
    glyphX[74] = 2;
    glyphRow[75] = 10;
    glyphWidth[75] = 7;
    glyphX[75] = 2;
    glyphRow[76] = 11;
    glyphWidth[76] = 7;
    glyphX[76] = 2;
    glyphRow[77] = 12;
    glyphWidth[77] = 9;
    glyphX[77] = 2;
    glyphRow[78] = 13;
    glyphWidth[78] = 8;
    glyphX[78] = 2;
    glyphRow[79] = 14;
    glyphWidth[79] = 9;
    glyphX[79] = 2;
    glyphRow[80] = 15;
    glyphWidth[80] = 7;
    glyphX[80] = 2;
    glyphRow[81] = 16;
    glyphWidth[81] = 9;
    glyphX[81] = 2;
    glyphRow[82] = 17;
    glyphWidth[82] = 7;
    glyphX[82] = 2;
    glyphRow[83] = 18;
    glyphWidth[83] = 7;
    glyphX[83] = 2;
    glyphRow[84] = 19;
    glyphWidth[84] = 9;
    glyphX[84] = 2;
    glyphRow[85] = 20;
    glyphWidth[85] = 8;
    glyphX[85] = 2;
    glyphRow[86] = 21;
    glyphWidth[86] = 8;
    glyphX[86] = 2;
    glyphRow[87] = 22;
    glyphWidth[87] = 9;
    glyphX[87] = 2;
    glyphRow[88] = 23;
    glyphWidth[88] = 7;
    glyphX[88] = 2;
    glyphRow[89] = 24;
    glyphWidth[89] = 7;
    glyphX[89] = 2;
    glyphRow[90] = 25;
    glyphWidth[90] = 7;
    glyphX[90] = 2;
    glyphRow[91] = 114;
    glyphWidth[91] = 0;
    glyphX[91] = 0;
    glyphRow[92] = 114;
    glyphWidth[92] = 0;
    glyphX[92] = 0;
    glyphRow[93] = 114;
    glyphWidth[93] = 0;
    glyphX[93] = 0;
    glyphRow[94] = 114;
    glyphWidth[94] = 0;
    glyphX[94] = 0;
    glyphRow[95] = 114;
    glyphWidth[95] = 0;
    glyphX[95] = 0;
    glyphRow[96] = 114;
    glyphWidth[96] = 0;
    glyphX[96] = 0;
    glyphRow[97] = 26;
    glyphWidth[97] = 6;
    glyphX[97] = 2;
    glyphRow[98] = 27;
    glyphWidth[98] = 6;
    glyphX[98] = 2;
    glyphRow[99] = 28;
    glyphWidth[99] = 6;
    glyphX[99] = 3;
    glyphRow[100] = 29;
    glyphWidth[100] = 6;
    glyphX[100] = 2;
    glyphRow[101] = 30;
    glyphWidth[101] = 6;
    glyphX[101] = 2;
    glyphRow[102] = 31;
    glyphWidth[102] = 6;
    glyphX[102] = 2;
    glyphRow[103] = 32;
    glyphWidth[103] = 6;
    glyphX[103] = 2;
    glyphRow[104] = 33;
    glyphWidth[104] = 6;
    glyphX[104] = 2;
    glyphRow[105] = 34;
    glyphWidth[105] = 3;
    glyphX[105] = 4;
    glyphRow[106] = 35;
    glyphWidth[106] = 5;
    glyphX[106] = 2;
    glyphRow[107] = 36;
    glyphWidth[107] = 6;
    glyphX[107] = 2;
    glyphRow[108] = 37;
    glyphWidth[108] = 3;
    glyphX[108] = 4;
    glyphRow[109] = 38;
    glyphWidth[109] = 9;
    glyphX[109] = 2;
    glyphRow[110] = 39;
    glyphWidth[110] = 6;
    glyphX[110] = 2;
    glyphRow[111] = 40;
    glyphWidth[111] = 6;
    glyphX[111] = 2;
    glyphRow[112] = 41;
    glyphWidth[112] = 6;
    glyphX[112] = 2;
    glyphRow[113] = 42;
    glyphWidth[113] = 6;
    glyphX[113] = 2;
    glyphRow[114] = 43;
    glyphWidth[114] = 5;
    glyphX[114] = 3;
    glyphRow[115] = 44;
    glyphWidth[115] = 6;
    glyphX[115] = 3;
    glyphRow[116] = 45;
    glyphWidth[116] = 6;
    glyphX[116] = 2;
    glyphRow[117] = 46;
    glyphWidth[117] = 6;
    glyphX[117] = 2;
    glyphRow[118] = 47;
    glyphWidth[118] = 6;
    glyphX[118] = 2;
    glyphRow[119] = 48;
    glyphWidth[119] = 7;
    glyphX[119] = 2;
    glyphRow[120] = 49;
    glyphWidth[120] = 6;
    glyphX[120] = 2;
    glyphRow[121] = 50;
    glyphWidth[121] = 6;
    glyphX[121] = 2;
    glyphRow[122] = 51;
    glyphWidth[122] = 5;
    glyphX[122] = 3;
    glyphRow[123] = 114;
    glyphWidth[123] = 0;
    glyphX[123] = 0;
    glyphRow[124] = 114;
    glyphWidth[124] = 0;
    glyphX[124] = 0;
    glyphRow[125] = 114;
    glyphWidth[125] = 0;
    glyphX[125] = 0;
    glyphRow[126] = 114;
    glyphWidth[126] = 0;
    glyphX[126] = 0;
    glyphRow[127] = 114;
    glyphWidth[127] = 0;
    glyphX[127] = 0;
    glyphRow[128] = 82;
    glyphWidth[128] = 7;
    glyphX[128] = 2;
    glyphRow[129] = 83;
    glyphWidth[129] = 7;
    glyphX[129] = 2;
    glyphRow[130] = 84;
    glyphWidth[130] = 5;
    glyphX[130] = 4;
    glyphRow[131] = 85;
    glyphWidth[131] = 7;
    glyphX[131] = 2;
    glyphRow[132] = 86;
    glyphWidth[132] = 7;
    glyphX[132] = 2;
    glyphRow[133] = 87;
    glyphWidth[133] = 3;
    glyphX[133] = 4;
    glyphRow[134] = 88;
    glyphWidth[134] = 7;
    glyphX[134] = 2;
    glyphRow[135] = 89;
    glyphWidth[135] = 6;
    glyphX[135] = 2;
    glyphRow[136] = 90;
    glyphWidth[136] = 6;
    glyphX[136] = 2;
    glyphRow[137] = 91;
    glyphWidth[137] = 6;
    glyphX[137] = 2;
    glyphRow[138] = 92;
    glyphWidth[138] = 6;
    glyphX[138] = 2;
    glyphRow[139] = 93;
    glyphWidth[139] = 8;
    glyphX[139] = 1;
    glyphRow[140] = 94;
    glyphWidth[140] = 8;
    glyphX[140] = 2;
    glyphRow[141] = 95;
    glyphWidth[141] = 8;
    glyphX[141] = 2;
    glyphRow[142] = 96;
    glyphWidth[142] = 7;
    glyphX[142] = 2;
    glyphRow[143] = 97;
    glyphWidth[143] = 7;
    glyphX[143] = 2;
    glyphRow[144] = 98;
    glyphWidth[144] = 7;
    glyphX[144] = 2;
    glyphRow[145] = 99;
    glyphWidth[145] = 7;
    glyphX[145] = 2;
    glyphRow[146] = 100;
    glyphWidth[146] = 7;
    glyphX[146] = 1;
    glyphRow[147] = 101;
    glyphWidth[147] = 7;
    glyphX[147] = 2;
    glyphRow[148] = 102;
    glyphWidth[148] = 7;
    glyphX[148] = 2;
    glyphRow[149] = 103;
    glyphWidth[149] = 7;
    glyphX[149] = 2;
    glyphRow[150] = 104;
    glyphWidth[150] = 7;
    glyphX[150] = 2;
    glyphRow[151] = 105;
    glyphWidth[151] = 7;
    glyphX[151] = 2;
    glyphRow[152] = 106;
    glyphWidth[152] = 9;
    glyphX[152] = 1;
    glyphRow[153] = 107;
    glyphWidth[153] = 7;
    glyphX[153] = 2;
    glyphRow[154] = 108;
    glyphWidth[154] = 4;
    glyphX[154] = 5;
    glyphRow[155] = 109;
    glyphWidth[155] = 5;
    glyphX[155] = 4;
    glyphRow[156] = 110;
    glyphWidth[156] = 8;
    glyphX[156] = 2;
    glyphRow[157] = 111;
    glyphWidth[157] = 9;
    glyphX[157] = 2;
    glyphRow[158] = 112;
    glyphWidth[158] = 8;
    glyphX[158] = 2;
    glyphRow[159] = 113;
    glyphWidth[159] = 7;
    glyphX[159] = 3;
  }
}
