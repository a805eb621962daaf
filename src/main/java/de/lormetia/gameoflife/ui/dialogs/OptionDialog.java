/*
 * Lets the user pick colours for living and dead cells and writes them into a shared Options
 * object. The constructor turns the two hex strings from Options into Color fields through the
 * Colorizer. Each colour button opens a JColorChooser and changes only these fields and its own
 * look. Only the apply button converts both fields back to hex, stores them in Options and closes;
 * Abbrechen closes without touching Options, so colours picked before cancelling are dropped.
 */
package de.lormetia.gameoflife.ui.dialogs;

import de.lormetia.gameoflife.data.Options;
import de.lormetia.swing.ui.colors.Colorizer;
import de.lormetia.swing.ui.dialogs.base.ModalDialogBase;
import de.lormetia.swing.ui.layout.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class OptionDialog extends ModalDialogBase
{
  //VARIABLES
  //GUI
  private final JFrame        parentFrame;
  /**
   * Converts between hex strings and Color, and supplies the caption colour for the colour
   * buttons.
   */
  private final Colorizer     colorizer;
  //Karton mit Daten
  private final Options       options;
  //Sonstiges
  private Color               livingCellColor;
  /**
   * Working copies of the two colours, which differ from Options until apply() runs.
   */
  private Color               deadCellColor;

  //INIT
  public OptionDialog( Options options, JFrame aParentFrame, Colorizer aColorizer, Image icon )
  {
    super( aParentFrame.getLocation(), icon, "Optionen", aColorizer );
    setColors( this.getWindowAsComponent() );
    setPreferredSize(new Dimension( 550, 600 ));
    this.options = options;
    this.parentFrame = aParentFrame;
    this.colorizer = aColorizer;
    livingCellColor = aColorizer.hexColorToJavaColor( options.getLivingCellColor() );
    deadCellColor = aColorizer.hexColorToJavaColor( options.getDeadCellColor() );
    // Called after every field is assigned, because the panel builders and their listeners read
    // options, parentFrame, colorizer and both colours.
    fillDialog();
  }

  @Override
  protected void populateDialog()
  {
    // The colour choosers sit in the center, and the cancel and apply buttons run along the bottom
    // edge.
    add( createCenterPart(), BorderLayout.CENTER );
    add( createLowerPart(), BorderLayout.SOUTH );
  }

  private Component createCenterPart()
  {
    JPanel centerPart = new JPanel();
    setColors( centerPart );
    centerPart.setLayout( new VerticalLayout( 3, 3 ) );
    
    centerPart.add( createLivingCellColorPanel() );
    centerPart.add( createDeadCellColorPanel() );
    return centerPart;
  }
  
  private Component createLivingCellColorPanel()
  {
    JPanel colorPanel = new JPanel();
    setColors( colorPanel );
    // Two rows and one column: the label takes the top row and the button panel the bottom row,
    // each getting half the height.
    GridLayout gridLayout = new GridLayout( 2, 1, 0, 0 );
    colorPanel.setLayout( gridLayout );
    JLabel label = new JLabel( "Farbe der lebendigen Zellen:" );
    setColors( label );
    colorPanel.add( label );
    JPanel colorButtonPanel = new JPanel();
    setColors( colorButtonPanel );
    colorPanel.add( colorButtonPanel );
    colorButtonPanel.setLayout( new BorderLayout() );
    final JButton button = new JButton( "ändern" );
    // The caption colour is derived from the background through anticolor, and both are reset
    // together whenever the colour changes.
    button.setForeground( colorizer.anticolor( livingCellColor ) );
    button.setBackground( livingCellColor );
    colorButtonPanel.add( button, BorderLayout.CENTER );
    
    button.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent evt )
      {
        // showDialog blocks until the chooser closes and returns null when the user cancels it, so
        // the null check keeps the previous colour.
        Color color = JColorChooser.showDialog( parentFrame, "Eine neue Farbe für die lebendigen Zellen wählen:", livingCellColor );
        if ( null != color )
        {
          // Only the local field and this button change here; Options stays untouched until
          // apply().
          livingCellColor = color;
          button.setForeground( colorizer.anticolor( livingCellColor ) );
          button.setBackground( livingCellColor );
        }
      }
    } );
    return colorPanel;
  }
  
  /**
   * Same layout and chooser logic as the living-cell panel, but it reads and writes deadCellColor.
   */
  private Component createDeadCellColorPanel()
  {
    JPanel colorPanel = new JPanel();
    setColors( colorPanel );
    GridLayout gridLayout = new GridLayout( 2, 1, 0, 0 );
    colorPanel.setLayout( gridLayout );
    JLabel label = new JLabel( "Farbe der toten Zellen:" );
    setColors( label );
    colorPanel.add( label );
    JPanel colorButtonPanel = new JPanel();
    setColors( colorButtonPanel );
    colorPanel.add( colorButtonPanel );
    colorButtonPanel.setLayout( new BorderLayout() );
    final JButton button = new JButton( "ändern" );
    button.setForeground( colorizer.anticolor( deadCellColor ) );
    button.setBackground( deadCellColor );
    colorButtonPanel.add( button, BorderLayout.CENTER );
    
    button.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent evt )
      {
        Color color = JColorChooser.showDialog( parentFrame, "Eine neue Farbe für die toten Zellen wählen:", deadCellColor );
        if ( null != color )
        {
          deadCellColor = color;
          button.setForeground( colorizer.anticolor( deadCellColor ) );
          button.setBackground( deadCellColor );
        }
      }
    } );
    return colorPanel;
  }

  private Component createLowerPart()
  {
    JPanel lowerPart = new JPanel();
    setColors( lowerPart );
    lowerPart.setLayout( new BorderLayout() );

    JButton abort = new JButton( "Abbrechen" );
    setColors( abort );
    lowerPart.add( abort, BorderLayout.WEST );
    abort.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent evt )
      {
        // Closes without calling apply(), so colours picked in this session never reach Options.
        closeDialog();
      }
    } );

    JButton applyChanges = new JButton( "Änderungen übernehmen" );
    setColors( applyChanges );
    lowerPart.add( applyChanges, BorderLayout.EAST );
    applyChanges.addActionListener( new ActionListener() {
      public void actionPerformed( ActionEvent evt )
      {
        apply();
      }
    } );

    return lowerPart;
  }

  private void apply()
  {
    // Both colours are stored as hex strings through the colorizer, living first and then dead,
    // and the dialog closes only after both are written.
    String hexColor = colorizer.javaColorToHexColor( livingCellColor );
    options.setLivingCellColor( hexColor );
    hexColor = colorizer.javaColorToHexColor( deadCellColor );
    options.setDeadCellColor( hexColor );
    closeDialog();
  }
}
