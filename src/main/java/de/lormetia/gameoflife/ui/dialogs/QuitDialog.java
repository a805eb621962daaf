/*
 * Asks whether to end the program and records the answer in a flag that a caller reads through
 * doQuit once the modal dialog has closed. Ja and the Enter key set the flag to true, while Nein
 * and the Escape key set it to false, and each of these four paths closes the dialog. A dialog
 * closed any other way leaves the flag at its initial false.
 */
package de.lormetia.gameoflife.ui.dialogs;

import de.lormetia.swing.ui.colors.Colorizer;
import de.lormetia.swing.ui.dialogs.base.ModalDialogBase;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

public class QuitDialog extends ModalDialogBase
{
  //VARIABLES
  //Sonstiges
  private JFrame parentFrame;

  private boolean quit;

  //INITS
  public QuitDialog( Colorizer colorizer, JFrame aParentFrame, Image icon )
  {
    super( aParentFrame.getLocation(), icon, "Game of Life beenden?", colorizer );
    setColors( this.getWindowAsComponent() );
    this.parentFrame = aParentFrame;
    quit = false;
    setKeyBindings();
    fillDialog();
  }
  
  private void setKeyBindings()
  {
    setKeyBindingEscape(() -> chooseToGoON());
    setKeyBindingEnter(() -> chooseToQuit());
  }

  // OBERFLÄCHE
  @Override
  protected void populateDialog()
  {
    add( createButtonPanel(), BorderLayout.CENTER );
    
    if (parentFrame != null){
        Point location = parentFrame.getLocation();
        // With a parent, the dialog is placed 265 px right of and 90 px below the parent's
        // top-left corner, so a parent at (100, 50) gives (365, 140). Without one, it goes to the
        // fixed point (350, 300).
        setLocation((int)location.getX() + 265, (int)location.getY() + 90);
    } else {
        setLocation(350, 300);
    }
  }

  private JPanel createButtonPanel()
  {
    JPanel buttonPanel = new JPanel();
    setColors( buttonPanel );
    
    buttonPanel.setLayout( new BorderLayout() );

    JLabel textLabel = new JLabel( "Möchten sie das Programm wirklich beenden?" );
    textLabel.setBorder( new EmptyBorder( 5, 10, 5, 10 ) );
    setColors( textLabel );
    buttonPanel.add( textLabel, BorderLayout.NORTH );
    
    JPanel choiceButtonPanel = new JPanel();
    setColors( choiceButtonPanel );
    choiceButtonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 25, 10 ) );
    buttonPanel.add( choiceButtonPanel, BorderLayout.CENTER );
    
    JButton yesButton = new JButton( "Ja" );
    JButton noButton = new JButton( "Nein" );
    // Neither button can take focus, so keyboard input is left to the Enter and Escape bindings
    // instead of activating a focused button.
    yesButton.setFocusable( false );
    noButton.setFocusable( false );
    setColors( yesButton );
    setColors( noButton );
    choiceButtonPanel.add( yesButton );
    choiceButtonPanel.add( noButton );
    yesButton.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {
        chooseToQuit();
      }
    } );

    noButton.addActionListener( new ActionListener()
    {
      public void actionPerformed( ActionEvent evt )
      {
        chooseToGoON();
      }
    } );

    return buttonPanel;
  }

  // NUTZER-AUSWAHL
  private void chooseToGoON()
  {
    quit = false;
    closeDialog();
  }

  private void chooseToQuit()
  {
    quit = true;
    closeDialog();
  }

  // ERGEBNIS
  public boolean doQuit()
  {
    // Returns false until the quit choice has been made.
    return quit;
  }
}
