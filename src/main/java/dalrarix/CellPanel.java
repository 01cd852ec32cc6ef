/*
 * Runs the cell simulation on the Swing event thread. A Swing Timer calls actionPerformed every
 * delay milliseconds; that method advances each Cell one step with performTime, appends any
 * daughter cell it returns, and asks for a repaint. paintComponent then draws each cell's image at
 * the cell's coordinates and rewrites the status label. The slider only sets delay, and the timer
 * picks that value up when Start is pressed.
 */
package dalrarix;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * CellPanel is inherets a JPanel.  The class contains and handles all of the graphics.
 * Additionally, it implements the ActionListener so that it can handle events
 * as they occur.
 */
public class CellPanel extends JPanel implements ActionListener, ChangeListener
{

    //privates
    private Timer swingTimer;
    /**
     * Milliseconds between ticks, copied from the slider, and held here until
     * startButtonActionPerformed passes it to the timer.
     */
    private int delay;
    private boolean growing = false;
    /**
     * Number of timer ticks so far, each counted as one hour; for example, a delay of 250 gives
     * four hours per second.
     */
    private int hours = 0;
    private boolean draw = false;
    /**
     * Every cell in creation order; nothing in this class removes one, so the list only grows.
     */
    ArrayList<Cell> cells = new ArrayList<Cell>();
    Graphics g2;
    Image canvas;
    //fields
    private JButton startButton;
    private JLabel statusLabel;
    private JSlider speed;

    /**
     * The constructor.
     */
    public CellPanel()
    {
        // Must run first, because it creates speed, which the lines below use.
        initComponents();
        //instantiate the starting cell.
        Cell first = new Cell( 475, 475, Color.RED );
        // Single seed cell; the top left of its image sits at (475, 475).
        cells.add( first );
        //set timer
        speed.setValue( 250 );
        // The value is read back so that delay and the timer's first delay agree.
        delay = speed.getValue();
        // The timer is created but not started, so no tick happens until the Start button is
        // pressed.
        swingTimer = new Timer( delay, this );
        speed.addChangeListener( this );
    }

    /**
     * Handler for the timer.
     * @param e The ActionEvent.
     */
    public void actionPerformed( ActionEvent e )
    {
        if( swingTimer.isRunning() )
            speed.setEnabled( true );
        else
        {
            speed.setEnabled( false );
            swingTimer.start();
        }
        //iterate through each cell, add it's new splits to the array list
        for ( int k = 0; k < cells.size(); k++ )
        {
            Cell cell = cells.get( k );
            // performTime returns the same cell unless it just divided, in which case it returns
            // the new daughter. Because the loop re-reads cells.size(), a daughter appended here
            // is also advanced once in this same tick.
            Cell split = cell.performTime();
            if ( cell != split )
                cells.add( split );
        }
        growing = true;

        hours++;
        // Schedules paintComponent on the event thread rather than drawing now.
        super.repaint();
    }

    /**
     * Handler for the slider.  Simply stores the slider's value as the delay.
     * @param ce
     */
    public void stateChanged( ChangeEvent ce )
    {
        // Only stores the value; a running timer keeps its old delay until Start is pressed again.
        delay = speed.getValue();
    }
    
    @Override
    public void paintComponent( Graphics g )
    {
        super.paintComponent( g );
        //iterate through each cell, drawing them.
        int last = cells.size() - 1;
        // Drawing from last to first leaves the earliest cells on top wherever images overlap.
        for ( int k = last; k >= 0; k-- )
        {
            Cell cell = cells.get( k );
            g.drawImage( cell.getImage(), cell.getX(), cell.getY(), this );
        }
        // Rewritten on every paint, so it also shows a new delay after speedMouseReleased calls
        // repaint.
        statusLabel.setText( "Delay: " + delay + "ms. Hours since start: " + hours + ". Cell Count: " + cells.size() );

        growing = false;
    }

    /**
     * Initializes the graphical componets.
     */
    @SuppressWarnings( "unchecked" )
    private void initComponents()
    {
        speed = new JSlider();
        statusLabel = new JLabel();
        startButton = new JButton();

        speed.setMaximum( 1000 );
        // A minimum of 1 keeps the millisecond delay above zero.
        speed.setMinimum( 1 );
        speed.setPaintLabels( true );
        speed.setPaintTicks( true );
        speed.setSnapToTicks( true );
        speed.addMouseListener( new MouseAdapter()
        {

            @Override
            public void mouseReleased( MouseEvent evt )
            {
                speedMouseReleased( evt );
            }
        } );

        statusLabel.setFont( new Font( "Dialog", Font.BOLD, 18 ) );
        statusLabel.setText( "Delay:" );

        startButton.setFont( new Font( "Dialog", Font.BOLD, 14 ) );
        startButton.setText( "Start" );
        startButton.addActionListener( new ActionListener()
        {

            public void actionPerformed( ActionEvent evt )
            {
                startButtonActionPerformed( evt );
            }
        } );


        GroupLayout layout = new GroupLayout( this );
        this.setLayout( layout );
        layout.setHorizontalGroup(
                layout.createParallelGroup( GroupLayout.LEADING ).add( layout.createSequentialGroup().addContainerGap().add( speed, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ).addPreferredGap( LayoutStyle.RELATED ).add( statusLabel ).addPreferredGap( LayoutStyle.RELATED, 662, Short.MAX_VALUE ).add( startButton ).add( 18, 18, 18 ) ) );
        layout.setVerticalGroup(
                layout.createParallelGroup( GroupLayout.LEADING ).add( layout.createSequentialGroup().addContainerGap().add( layout.createParallelGroup( GroupLayout.TRAILING, false ).add( GroupLayout.LEADING, layout.createParallelGroup( GroupLayout.BASELINE ).add( startButton, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE ).add( statusLabel ) ).add( GroupLayout.LEADING, speed, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ).addContainerGap( 967, Short.MAX_VALUE ) ) );
    }

    /**
     * Handler for mouse event.
     * @param evt evt
     */
    private void speedMouseReleased( MouseEvent evt )
    {
        delay = speed.getValue();
        super.repaint();
    }

    /**
     * Handler for click.
     * @param evt ActionEvent
     */
    private void startButtonActionPerformed( ActionEvent evt )
    {
        // setDelay changes the spacing of later ticks, so pressing Start after moving the slider
        // applies the new speed.
        swingTimer.setDelay( delay );
        swingTimer.start();
    }
}
