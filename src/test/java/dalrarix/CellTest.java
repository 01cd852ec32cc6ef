package dalrarix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

/**
 * Tests of the cell: what a caller does with cells, and the cycle that the simulation rests on.
 */
public class CellTest
{

    /**
     * combine gives the midpoint and the truncated average colour, clone copies the colour to the
     * given place, and moveTo moves the cell.
     */
    @Test
    public void cellsForACaller()
    {
        Cell red = new Cell( 10, 20, Color.RED );
        Cell blue = new Cell( 30, 60, Color.BLUE );
        Cell mixed = red.combine( blue );
        assertEquals( 20, mixed.getX() );
        assertEquals( 40, mixed.getY() );
        assertEquals( new Color( 127, 0, 127 ), mixed.getColor() );

        Cell copy = blue.clone( 5, 7 );
        assertEquals( "(5, 7)", copy.toString() );
        assertEquals( blue.getColor(), copy.getColor() );

        red.moveTo( 100, 200 );
        assertEquals( "(100, 200)", red.toString() );
    }

    /**
     * A new cell passes from red G1 to yellow S, green G2 and blue M, each stage within its
     * length, then divides: both cells are red again and lie symmetric around the old place.
     */
    @Test
    public void cycleEndsInDivision()
    {
        Cell cell = new Cell( 500, 500, Color.RED );
        Color[] next = { Color.YELLOW, Color.GREEN, Color.BLUE, Color.RED };
        int[] fewest = { 10, 6, 3, 2 };
        int[] most = { 12, 8, 5, 3 };
        Cell daughter = cell;
        for ( int stage = 0; stage < 4; stage++ )
        {
            Color before = cell.getColor();
            int ticks = 0;
            while ( cell.getColor().equals( before ) && ticks < 20 )
            {
                assertSame( cell, daughter );
                daughter = cell.performTime();
                ticks++;
            }
            assertEquals( next[ stage ], cell.getColor() );
            assertTrue( "stage " + stage + " took " + ticks, ticks >= fewest[ stage ] && ticks <= most[ stage ] );
        }
        assertTrue( daughter != cell );
        assertEquals( Color.RED, daughter.getColor() );
        assertEquals( 1000, cell.getX() + daughter.getX() );
        assertEquals( 1000, cell.getY() + daughter.getY() );
        int apartX = Math.abs( cell.getX() - daughter.getX() );
        int apartY = Math.abs( cell.getY() - daughter.getY() );
        assertTrue( apartX >= 40 && apartX <= 100 && apartY >= 40 && apartY <= 100 );
    }
}
