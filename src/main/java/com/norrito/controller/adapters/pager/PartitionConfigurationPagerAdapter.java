/*
 * Shows one PartitionConfigurationFragment page per partition, titled with the partition's name.
 */
package com.norrito.controller.adapters.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.norrito.controller.activities.configuration.inputoutput.PartitionConfigurationFragment;

import java.util.ArrayList;
import java.util.List;

import pl.obdafen.cpxlib.models.inputoutput.PartitionModel;

public class PartitionConfigurationPagerAdapter extends FragmentPagerAdapter {

    private List<PartitionModel.Partition> partitions;

    public PartitionConfigurationPagerAdapter(FragmentManager fragmentManager, List<PartitionModel.Partition> partitions) {
        super(fragmentManager);
        // A null list is replaced by an empty one, so the count is 0 and the pager shows no pages
        // instead of failing in getCount. A non-null list is kept by reference.
        this.partitions = partitions == null ? new ArrayList<PartitionModel.Partition>() : partitions;
    }

    @Override
    public int getCount() {
        return partitions.size();
    }

    @Override
    public Fragment getItem(int position) {
        PartitionConfigurationFragment partitionConfigurationFragment = new PartitionConfigurationFragment();
        partitionConfigurationFragment.setPartition(partitions.get(position));

        return partitionConfigurationFragment;
    }

    @Override
    public String getPageTitle(int position) {
        // Titles are not clamped, so the position must be below the partition count.
        return partitions.get(position).getName();
    }
}
