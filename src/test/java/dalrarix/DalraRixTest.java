package dalrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JSlider;

import org.junit.Test;

/**
 * Tests of the window and its panel, as the program builds them.
 */
public class DalraRixTest
{

    /**
     * main shows the window "Cancer Simulation" with one red cell in its panel.
     */
    @Test
    public void startShowsWindowWithOneCell() throws Exception
    {
        DalraRix.main( new String[ 0 ] );
        Frame[] found = new Frame[ 1 ];
        EventQueue.invokeAndWait( () ->
        {
            for ( Frame frame : Frame.getFrames() )
            {
                if ( frame.isVisible() && "Cancer Simulation".equals( frame.getTitle() ) )
                    found[ 0 ] = frame;
            }
        } );
        assertNotNull( found[ 0 ] );
        DalraRix window = (DalraRix) found[ 0 ];
        CellPanel panel = (CellPanel) window.getContentPane();
        assertEquals( 1, panel.cells.size() );
        assertEquals( "(475, 475)", panel.cells.get( 0 ).toString() );
        assertEquals( Color.RED, panel.cells.get( 0 ).getColor() );
        // The label's text, set at the first paint, widens the preferred size later; the height
        // stays as pack set it.
        assertEquals( panel.getPreferredSize().height, panel.getHeight() );
        window.dispose();
    }

    /**
     * Start makes the timer tick: hours go up, and the first cell divides.
     */
    @Test
    public void startRunsSimulation() throws Exception
    {
        CellPanel panel = newPanel();
        EventQueue.invokeAndWait( () -> find( panel, JButton.class ).doClick() );
        String label = "";
        for ( int wait = 0; wait < 200 && !label.endsWith( "Cell Count: 2" ); wait++ )
        {
            Thread.sleep( 100 );
            label = paintedLabel( panel );
        }
        Matcher m = Pattern.compile( "Hours since start: (\\d+)\\. Cell Count: 2" ).matcher( label );
        assertTrue( label, m.find() );
        assertTrue( label, Integer.parseInt( m.group( 1 ) ) >= 20 );
    }

    /**
     * A slider value set with no mouse event becomes the delay that Start applies.
     */
    @Test
    public void sliderSetsDelay() throws Exception
    {
        CellPanel panel = newPanel();
        EventQueue.invokeAndWait( () ->
        {
            find( panel, JSlider.class ).setValue( 40 );
            find( panel, JButton.class ).doClick();
        } );
        assertTrue( paintedLabel( panel ).startsWith( "Delay: 40ms." ) );
    }

    /**
     * @return the panel of a new, packed window.
     */
    private static CellPanel newPanel() throws Exception
    {
        CellPanel[] panel = new CellPanel[ 1 ];
        EventQueue.invokeAndWait( () ->
            panel[ 0 ] = (CellPanel) new DalraRix( "Cancer Simulation" ).getContentPane() );
        return panel[ 0 ];
    }

    /**
     * @return the panel's first component of the given type.
     */
    private static <T> T find( CellPanel panel, Class<T> type )
    {
        for ( Component c : panel.getComponents() )
        {
            if ( type.isInstance( c ) )
                return type.cast( c );
        }
        return null;
    }

    /**
     * Paints the panel into an image, which sets the label, and returns the label's text.
     */
    private static String paintedLabel( CellPanel panel ) throws Exception
    {
        String[] text = new String[ 1 ];
        EventQueue.invokeAndWait( () ->
        {
            BufferedImage image = new BufferedImage( panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB );
            panel.paint( image.getGraphics() );
            text[ 0 ] = find( panel, JLabel.class ).getText();
        } );
        return text[ 0 ];
    }
}
