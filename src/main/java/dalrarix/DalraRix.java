package dalrarix;

import java.awt.EventQueue;

import javax.swing.JFrame;

/**
 * DalraRix class.  It extends a JFrame to create the window that everything
 * occurs in.  In addition, this main class starts the thread from which the
 * simulation is run.
 */
public class DalraRix extends JFrame
{

    /**
     * Constructor, contains title and JFrame settings.
     * @param title A string containing the Frame's title.
     */
    public DalraRix( String title )
    {
        super ( title );
        super.setContentPane( new CellPanel() );
        super.setDefaultCloseOperation( EXIT_ON_CLOSE );
        super.setLocation( 50, 50 );
        super.setResizable( false );
        // pack sizes the frame from the content pane's preferred size, so it has to come after
        // setContentPane and the resizable setting.
        super.pack();
    }

    /**
     * Main method, handles running the frame.
     * @param args Command line arguments are ignored.
     */
    public static void main( String[] args )
    {
        JFrame.setDefaultLookAndFeelDecorated( false );
        // The frame and its components are built and shown on the event dispatch thread, as Swing
        // requires.
        EventQueue.invokeLater( new Runnable()
        {

            public void run()
            {
                new DalraRix( "Cancer Simulation" ).setVisible( true );
            }

        } );
    }
}
