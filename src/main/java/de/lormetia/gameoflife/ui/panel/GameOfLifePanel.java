package de.lormetia.gameoflife.ui.panel;

import de.lormetia.gameoflife.data.Options;
import de.lormetia.gameoflife.logic.animationloop.AnimationStepWatcher;
import de.lormetia.gameoflife.logic.field.GameField;
import de.lormetia.gameoflife.ui.MouseWatcher;
import de.lormetia.swing.ui.PaintableAreaCalculator;
import de.lormetia.swing.ui.colors.ColorTool;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Draws the field as a grid of squares and records each square's screen area for hit tests. In
 * edit mode a mouse stroke sets the cells it crosses living or dead.
 */
public class GameOfLifePanel extends JPanel implements MouseWatcher, AnimationStepWatcher
{
  //VARIABLES
  private static final long serialVersionUID = 3930701984112580372L;

  private final ColorTool colorTool;

  //Feld
  private volatile GameField field;
  
  //Editieren
  private boolean editMode;
  private final Cells cells;
  private final List<Cell> touchedCelles;
  private boolean editCellToLiving;
  
  //Optionen
  private final Options options;

  //INIT
  public GameOfLifePanel( GameField field, Options options )
  {
    this.field = field;
    this.options = options;
    colorTool = new ColorTool();

    addMouseListener( new GameOfLifeMouseListener( this ) );
    addMouseMotionListener( new GameOfLifeMouseMotionListener( this ) );
    cells = new Cells();
    touchedCelles = new ArrayList<Cell>();
  }

  //MALEN
  @Override
  public void paintComponent( Graphics g )
  {
    super.paintComponent( g );
    paintField( g );
  }

  private void paintField( Graphics g )
  {
    //Feld
    int width = field.getWidth();
    int height = field.getHeight();
    
    //Malfläche
    PaintableAreaCalculator paintableAreaCalculator = new PaintableAreaCalculator( this );
    int paintableWidth = paintableAreaCalculator.getPaintableWidth();
    int paintableHeight = paintableAreaCalculator.getPaintableHeight();
    int upperLeftX = paintableAreaCalculator.getUpperLeftX();
    int upperLeftY = paintableAreaCalculator.getUpperLeftY();
    int lowerRightX = paintableAreaCalculator.getLowerRightX();
    int lowerRightY = paintableAreaCalculator.getLowerRightY();
    
    //Wenn im Debug-Modus, dann roten Rahmen und Linie um die nutzbare Malfläche (RÄNDER MIT 0-PIXEL-BREITE!)
    boolean debug = false;
    if ( debug ) 
    {
      g.setColor( Color.RED );
      g.drawLine( upperLeftX, upperLeftY, lowerRightX, upperLeftY );
      g.drawLine( lowerRightX, upperLeftY, lowerRightX, lowerRightY );
      g.drawLine( lowerRightX, lowerRightY, upperLeftX, lowerRightY );
      g.drawLine( upperLeftX, lowerRightY, upperLeftX, upperLeftY );
      g.setColor( Color.GREEN );
      g.drawRect( upperLeftX, upperLeftY, paintableWidth, paintableHeight );
    }

    /*
     *  Zellengröße:
     * Zellengröße und Randbreite berechnen:
     * Die Zellengröße ist das kleinere der beiden Verhältnisse von Breite der Malfläche
     * zur Feldbreite und von Höhe der Malfläche zur Feldhöhe.
     * Zunächst wird die Randbreite aus der Zellengröße berechnet. Danach wird die Zellengröße geprüft, ob
     * inklusive Rändern alle Zellen auf die Malfläche passen.
     * Wenn dies nicht der Fall ist wird die Zellengröße verkleinert und der Vorgang wiederholt sich.
     */
    int cellsize = (int) Math.min( ( (double) paintableWidth ) / width, ( (double) paintableHeight ) / height );
    // Example: a 400x300 paintable area and a 50x50 field give min(8, 6) = 6 px per cell and a
    // border of 1.
    int borderWidth = determineGridWidth( cellsize );
    //Zellengröße verkleinern, bis alle Zellen inklusive Rändern auf die Malfläche passen
    boolean fits = false;
    int neededWidthReal = -1, neededHeightReal = -1;
    // Shrinks cellsize until the grid fits. With the example, the needed width is 50*6-1 = 299,
    // which is no more than 300, so it fits at once.
    while ( !fits )
    {
      neededWidthReal = calculateNeeded( width, cellsize, borderWidth );
      neededHeightReal = calculateNeeded( height, cellsize, borderWidth );
      // Problem: Das Bild ist größer als die Malfläche
      if (  neededWidthReal > paintableWidth || neededHeightReal > paintableHeight )
      {
        cellsize--;
        borderWidth = determineGridWidth( cellsize );
      }
      else {
        fits = true;
      }
    }
    // The leftover space is split between both sides. In the example 400-299 = 101 leaves 50 px on
    // the left, and integer division puts the odd pixel on the right.
    int widthBorder = ( paintableWidth - neededWidthReal );
    int heightBorder = ( paintableHeight - neededHeightReal );
    
    // startX, startY gibt die Stelle des oberen linken Eckes der
    // linken oberen Zelle an
    int startX = upperLeftX + ( widthBorder / 2 );
    int startY = upperLeftY + ( heightBorder / 2 );
    // Each square is drawn cellsize minus borderWidth wide, and the rest of the step stays as the
    // visible gap. In the example that is 5 px with a 1 px gap.
    int cellWidth = cellsize - borderWidth;
    
    //Aktuelle Zellenfarben holen
    String livingColor = options.getLivingCellColor();
    Color livingCellColor = colorTool.hexColorToJavaColor( livingColor );
    
    String deadColor = options.getDeadCellColor();
    Color deadCellColor = colorTool.hexColorToJavaColor( deadColor );
    
    //Zeichnen des Bildes
    synchronized ( cells )
    {
      cells.clear();
      for ( int y = 0; y < height; y++ )
      {
        int atY = startY + ( y * cellsize );
        for ( int x = 0; x < width; x++ )
        {
          int atX = startX + ( x * cellsize );
          //Farbewahl: lebendig oder tot?
          Color color;
          if (field.isCellAlive(x, y))
          {
              color = livingCellColor;
          }
          else
          {
              color = deadCellColor;
          }
          
          g.setColor( color );
          g.fillRect( atX, atY, cellWidth, cellWidth );
          // The recorded area matches the painted square exactly, so clicks in the gaps hit no
          // cell.
          Cell cell = new Cell( x, y, new Rectangle( atX, atY, cellWidth, cellWidth ) );
          cells.add( cell );
        }
      }
    }
  }

  //Berechnet die Breite die für den zellengröße vorhandenen zellen und Rändern gebraucht werden
  private int calculateNeeded( int numberOfCells, int cellsize, int borderWidth )
  {
    // n cells take n steps of cellsize, minus the gap after the last cell. Example: 50*6-1 = 299.
    return ( numberOfCells * cellsize ) - borderWidth;
  }

  //Berechnet die richtige Randbreite um die Zellen
  private int determineGridWidth( int cellsize )
  {
    // The border is about 1/13 of the cell size, raised to 1 once cellsize exceeds 1. So 26 gives
    // 2, 12 gives 1, and 1 gives 0, which keeps a one-pixel cell visible.
    int borderWitdh = cellsize / 13;
    if ( borderWitdh < 1 && cellsize > 1 )
        borderWitdh = 1;
    return borderWitdh;
  }

  //EDITIEREN VON HAND
  public void setEditMode( boolean editMode )
  {
    this.editMode = editMode;
  }

  public void mousePressedAt( int x, int y, int button )
  {
    if ( editMode )
    {
      // Starts a new stroke: each cell is changed at most once between press and release.
      touchedCelles.clear();
      // Left button draws living cells and right button draws dead ones. Any other button keeps
      // the previous mode.
      if ( MouseEvent.BUTTON1 == button )
        editCellToLiving = true;
      else if ( MouseEvent.BUTTON3 == button )
        editCellToLiving = false;
      else
        System.out.println( "UNBEKANNTE BUTTONNUMMER!!! " + button );
      determineAndAddCell( x, y );
    }
  }

  public void mouseDraggedTo( int x, int y, int button )
  {
    if ( editMode )
      determineAndAddCell( x, y );
  }

  public void mouseReleasedAt( int x, int y, int button )
  {
    if ( editMode )
      determineAndAddCell( x, y );
  }

  private void determineAndAddCell( int x, int y )
  {
    synchronized ( cells )
    {
      Cell cell = cells.getCellStruckedby( new Point( x, y ) );
      // The touched check stops repeated drag events over the same cell from writing it again.
      if ( null != cell && !touchedCelles.contains( cell ) )
      {
        touchedCelles.add( cell );
        field.setCellLiving( cell.getX(), cell.getY(), editCellToLiving );
      }
    }
    repaint();
  }
  
  public void nextGeneration()
  {
      // Computes the generation on the calling thread, then asks for a repaint.
      field.calculateNextGeneration();
      repaint();
  }

  //Neu zeichnen, wenn eine neue Generation berechnet wurde
    @Override
    public void nextGenerationCalculated()
    {
        // Queues the repaint on the Swing event dispatch thread, whatever thread reports the new
        // generation.
        SwingUtilities.invokeLater( new Runnable(){
            @Override
            public void run()
            {
                repaint();
            }
        } );

    }
}
