/*
 * Forwards only drag events to a MouseWatcher, passing the pointer coordinates and the event's
 * button number. Plain moves without a pressed button are ignored.
 */
package de.lormetia.gameoflife.ui.panel;

import de.lormetia.gameoflife.ui.MouseWatcher;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

public class GameOfLifeMouseMotionListener extends MouseMotionAdapter
{
  private final MouseWatcher watcher;
  
  public GameOfLifeMouseMotionListener( MouseWatcher watcher )
  {
    this.watcher = watcher;
  }

  @Override
  public void mouseMoved( MouseEvent event )
  {
  }

  @Override
  public void mouseDragged( MouseEvent event )
  {
    workOnMouseChanges( event );
  }

  private void workOnMouseChanges( MouseEvent event )
  {
    int x = event.getX();
    int y = event.getY();
    int button = event.getButton();
    watcher.mouseDraggedTo( x, y, button );
  }
}
