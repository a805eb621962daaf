/*
 * Keeps cells in insertion order and finds, by a linear scan, the first one whose isStruckedby
 * accepts a point, or null if none does or the list is empty.
 */
package de.lormetia.gameoflife.ui.panel;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class Cells
{
  private final List<Cell> cells;
  
  public Cells()
  {
    this.cells = new ArrayList<Cell>();
  }
  
  public Cell getCellStruckedby( Point point )
  {
    for ( Cell cell : cells )
    {
      if ( cell.isStruckedby( point ) )
        return cell;
    }
    return null;
  }

  public void clear()
  {
    cells.clear();
  }

  public void add( Cell cell )
  {
    cells.add( cell );
  }
}
