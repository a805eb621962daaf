package de.lormetia.gameoflife.ui.panel;

import java.awt.Point;
import java.awt.Rectangle;

/**
 * The painted square of one field cell, for hit tests in edit mode.
 */
public class Cell
{
  private final int x;
  private final int y;
  private final Rectangle area;

  public Cell( int x, int y, Rectangle area )
  {
    this.x = x;
    this.y = y;
    this.area = area;
  }

  public int getX()
  {
    return x;
  }

  public int getY()
  {
    return y;
  }

  public boolean isStruckedby( Point point )
  {
    return area.contains( point );
  }
}
