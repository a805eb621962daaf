/*
 * Forwards mouse presses and releases to a MouseWatcher as integer x and y coordinates plus the
 * AWT button number. Clicks, entering and leaving are ignored, so a press and its release each
 * reach the watcher exactly once.
 */
package de.lormetia.gameoflife.ui.panel;

import de.lormetia.gameoflife.ui.MouseWatcher;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class GameOfLifeMouseListener implements MouseListener
{
  private final MouseWatcher watcher;
  
  public GameOfLifeMouseListener( MouseWatcher watcher )
  {
    this.watcher = watcher;
  }
  
  public void mouseClicked( MouseEvent event )
  {
  }

  public void mousePressed( MouseEvent event )
  {
    Point point = event.getPoint();
    // Point stores int coordinates, so casting its double getters back to int loses nothing.
    int x = (int) point.getX();
    int y = (int) point.getY();
    int button = event.getButton();
    watcher.mousePressedAt( x, y,  button );
  }

  public void mouseReleased( MouseEvent event )
  {
    Point point = event.getPoint();
    int x = (int) point.getX();
    int y = (int) point.getY();
    int button = event.getButton();
    watcher.mouseReleasedAt( x, y,  button );
  }

  public void mouseEntered( MouseEvent e )
  {
  }

  public void mouseExited( MouseEvent e )
  {
  }
}
