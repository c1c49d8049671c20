/*
 * Gives renamed model elements names that do not clash with others of the same kind. Each kind
 * keeps its own name map, built from the model on first use and kept for the life of the instance.
 * reserveName records every name handed out, so repeated requests get increasing suffixes.
 * makeUniqueName strips a trailing "_number" and tries candidates upward from that number, so a
 * request without a numeric suffix always gets one.
 */
package app.ui;

import java.util.HashMap;

public class UniqueNameAssigner
{
    private DiagramModel model;
    /**
     * Keys and values hold the same name, and only the keys are checked. Each map stays null until
     * its rename method first runs.
     */
    private HashMap<String, String> classNames;
    private HashMap<String, String> packageNames;
    private HashMap<String, String> resourceNames;
    private HashMap<String, String> fieldNames;
    private HashMap<String, String> methodNames;

    public UniqueNameAssigner( DiagramModel model )
    {
        super();
        this.model = model;
    }

    public void renameClass( Table table, String newName )
    {
        // Seeded once from tables where isSelectable2 is true. Later changes to the model made
        // outside this instance are not reflected.
        if( classNames == null )
        {
            classNames = new HashMap<String, String>();
            for( Table ti : model.getTables() )
            {
                if( ti.isSelectable2() )
                {
                    classNames.put( ti.getName(), ti.getName() );
                }
            }
        }
        // Each index and constraint of the table is then renamed from its current name, so an
        // index named IDX becomes IDX_1 or the next free suffix.
        table.setName( reserveName( classNames, newName ));
        //rename methods and fields
        for( IndexNode mi : table.getIndexes() )
        {
            renameMethod( mi, mi.getName() );
        }
        for( ConstraintBase ci : table.getConstraints() )
        {
            renameField( ci, ci.getName() );
        }
    }

    public void renameMethod( IndexNode method, String newName )
    {
        if( methodNames == null )
        {
            methodNames = new HashMap<String, String>();
            for( Table ti : model.getTables() )
            {
                if( ti.isSelectable2() )
                {
                    for( IndexNode mi : ti.getIndexes() )
                    {
                        methodNames.put( mi.getName(), mi.getName() );
                    }
                }
            }
        }
        method.setName( reserveName( methodNames, newName ));
    }

    public void renameField( ConstraintBase field, String newName )
    {
        if( fieldNames == null )
        {
            fieldNames = new HashMap<String, String>();
            for( Table ti : model.getTables() )
            {
                if( ti.isSelectable2() )
                {
                    for( ConstraintBase ci : ti.getConstraints() )
                    {
                        fieldNames.put( ci.getName(), ci.getName() );
                    }
                }
            }
        }
        field.setName( reserveName( fieldNames, newName ));
    }

    public void renamePackage( DiagramViewNode pkg, String newName )
    {
        if( packageNames == null )
        {
            packageNames = new HashMap<String, String>();
            for( Table ti : model.getTables() )
            {
                // Package names are seeded from tables where isTemporary is true, not from
                // isSelectable2.
                if ( ti.isTemporary() )
                {
                    packageNames.put( ti.getName(), ti.getName() );
                }
            }
        }
        pkg.setName( reserveName( packageNames, newName ));
    }

    public void renameResource( ERelation resource, String newName )
    {
        if( resourceNames == null )
        {
            resourceNames = new HashMap<String, String>();
            for( ERelation ri : model.getRelations() )
            {
                resourceNames.put( ri.getName(), ri.getName() );
            }
        }
        resource.setName( reserveName( resourceNames, newName ));
    }

    public static String reserveName( HashMap<String, String> existingNames, String newNameRequest )
    {
        // Recording the result makes the next request for the same base move on; two requests for
        // "T" give "T_1" and then "T_2" when neither was taken.
        String newName = makeUniqueName( existingNames, newNameRequest );
        existingNames.put( newName, newName );
        return newName;
    }

    public static String makeUniqueName(
        HashMap<String, String> existingNames,
        String newNameRequest )
    {
        String newName;
        int start = 1;
        int end = -1;
        // A null request is treated as empty, so it yields "_1" or the next free suffix.
        if( newNameRequest == null )
        {
            newNameRequest = "";
        }
        try
        {
            end = newNameRequest.lastIndexOf( '_' );
            if( end >= 0 )
            {
                // A numeric tail sets the first suffix and is stripped, so "ORDERS_3" tries
                // "ORDERS_3" first. A negative tail such as "X_-2", or a non-numeric one such as
                // "A_B" or "X_", keeps the whole request as the base and gives "X_-2_1", "A_B_1"
                // or "X__1".
                start = Integer.parseInt( newNameRequest.substring( end + 1, newNameRequest.length() ));
                if( start < 0 )
                {
                    end = -1;
                    start = 1;
                }
            }
        }
        catch( Exception e )
        {
            end = -1;
        }
        if( end >= 0 )
        {
            newNameRequest = newNameRequest.substring( 0, end );
        }
        // Suffixes below the start are never tried, so "T_5" can give "T_5" or higher but not
        // "T_1".
        for( int suffix = start; suffix < 1000000; suffix++ )
        {
            newName = newNameRequest + '_' + suffix;
            if( ! existingNames.containsKey( newName ))
            {
                return newName;
            }
        }
        // After 999,999 taken candidates, the nanoTime suffix is returned without checking the
        // map.
        return newNameRequest + '_' + System.nanoTime();
    }
}
